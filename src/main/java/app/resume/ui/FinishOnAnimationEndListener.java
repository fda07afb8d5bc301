/*
 * Animator listener that finishes the given ResumeActivity once an animation ends, so the screen
 * closes only after the animation plays out.
 */
package app.resume.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import cg.ongsala.sala.views.resume.ResumeActivity;

public final class FinishOnAnimationEndListener extends AnimatorListenerAdapter {
    public final ResumeActivity activity;

    public FinishOnAnimationEndListener(ResumeActivity resumeActivity) {
        this.activity = resumeActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.activity.finish();
    }
}
