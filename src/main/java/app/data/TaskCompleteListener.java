/*
 * Completion callback routed by kind. Kind 0 calls x() on the f field of auth after a successful
 * task. Kind 1 reads correct and wrong answer counts from a finished task and shows them in
 * InterviewResultFragment. Any other kind calls trySetResult(null) on the target's b field. A
 * failed task in kind 0 or 1 changes nothing.
 */
package app.data;

import android.util.Log;

import cg.ongsala.sala.views.job_interview.InterviewResultFragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import wc.k0_2;

public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCompleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                QuestionsViewModel questionsViewModel = (QuestionsViewModel) obj;
                if (task.isSuccessful()) {
                    questionsViewModel.auth.f.x();
                    return;
                }
                return;
            case 1:
                InterviewResultFragment interviewResultFragment = (InterviewResultFragment) obj;
                if (task.isSuccessful()) {
                    ob.f_2 result = (ob.f_2) task.getResult();
                    // Each count comes back as a Long that may be null; the whole result is logged
                    // at error level before that is checked.
                    Long correct = result.b("correctAnswersNumber");
                    Long wrong = result.b("wrongAnswersNumber");
                    StringBuilder sb = new StringBuilder();
                    sb.append("##########onViewCreated: ");
                    sb.append(result.toString());
                    Log.e("InterviewResultFragment", sb.toString());
                    // Both counts must be present; if either is missing, the text, percentage and
                    // progress views keep their previous content.
                    if (correct != null && wrong != null) {
                        interviewResultFragment.binding.correctAnswersText.setText(correct.toString());
                        interviewResultFragment.binding.wrongAnswersText.setText(wrong.toString());
                        // Share of correct answers, in percent.
                        long answered = wrong.longValue() + correct.longValue();
                        // Integer division truncates: 2 correct and 1 wrong give 200 / 3 = 66,
                        // shown as "66%" with progress 66. With zero answers the check yields 0
                        // instead of dividing by zero.
                        Long percentage = Long.valueOf(answered == 0 ? 0 : (correct.longValue() * 100) / answered);
                        interviewResultFragment.binding.percentageText.setText(percentage + "%");
                        interviewResultFragment.binding.scoreProgress.setProgress(percentage.intValue());
                        return;
                    }
                    return;
                }
                return;
            default:
                k0_2.a_2 pending = (k0_2.a_2) obj;
                // The task's own result and success are ignored; b always receives null.
                pending.b.trySetResult(null);
                return;
        }
    }
}
