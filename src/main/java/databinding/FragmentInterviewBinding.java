/*
 * Inflates the interview quiz layout and finds its title, three answer buttons, next button, two
 * feedback texts and the correct and wrong answer views once, so quiz code reads them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.R;

/** Binding of fragment_interview. */
public final class FragmentInterviewBinding implements ViewBinding {
    private final View rootView;
    public final TextView title;
    public final Button quizOptionOne;
    public final Button quizOptionTwo;
    public final Button quizOptionThree;
    public final Button quizNextBtn;
    public final TextView quizQuestionFeedback;
    public final TextView quizQuestionFeedback2;
    public final View viewCorrectAnswer;
    public final View viewWrongAnswer;

    /**
     * Each lookup runs once here; if an id is absent from fragment_interview, the matching field
     * is null. No cast is made, so the root may be any View.
     */
    private FragmentInterviewBinding(View rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        quizOptionOne = rootView.findViewById(R.id.quiz_option_one);
        quizOptionTwo = rootView.findViewById(R.id.quiz_option_two);
        quizOptionThree = rootView.findViewById(R.id.quiz_option_three);
        quizNextBtn = rootView.findViewById(R.id.quiz_next_btn);
        quizQuestionFeedback = rootView.findViewById(R.id.quiz_question_feedback);
        quizQuestionFeedback2 = rootView.findViewById(R.id.quiz_question_feedback2);
        viewCorrectAnswer = rootView.findViewById(R.id.view_correct_answer);
        viewWrongAnswer = rootView.findViewById(R.id.view_wrong_answer);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes parent only for layout parameters; when attachToParent is true the view is added with
     * addView, which needs a non-null parent, and when it is false the caller must add getRoot
     * itself.
     */
    public static FragmentInterviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_interview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentInterviewBinding(root);
    }
}
