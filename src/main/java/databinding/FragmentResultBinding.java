/*
 * Holds the quiz result screen's views: texts for the correct and wrong answer counts and the
 * percentage, a ProgressBar for the score, a home button and the NightScene view. It only stores
 * the views given to the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cg.ongsala.sala.views.customview.fireworker.engine.NightScene;

/** Binding of fragment_result, built by InterviewResultFragment from the views it looked up. */
public final class FragmentResultBinding implements ViewBinding {
    /**
     * rootView is public as well as returned by getRoot; the three TextViews share a type, so the
     * constructor's argument order must match the field meaning.
     */
    public final ConstraintLayout rootView;
    public final Button homeBtn;
    public final NightScene nightScene;
    public final TextView correctAnswersText;
    public final TextView percentageText;
    public final ProgressBar scoreProgress;
    public final TextView wrongAnswersText;

    public FragmentResultBinding(ConstraintLayout rootView, Button homeBtn, NightScene nightScene,
                                 TextView correctAnswersText, TextView percentageText,
                                 ProgressBar scoreProgress, TextView wrongAnswersText) {
        this.rootView = rootView;
        this.homeBtn = homeBtn;
        this.nightScene = nightScene;
        this.correctAnswersText = correctAnswersText;
        this.percentageText = percentageText;
        this.scoreProgress = scoreProgress;
        this.wrongAnswersText = wrongAnswersText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
