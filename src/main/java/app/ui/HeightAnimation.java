/*
 * Animates a view's layout height between zero and a fixed target, writing the new height into its
 * layout params on each frame.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeightAnimation extends Animation {
    public final boolean expand;
    public final int targetHeight;
    public final ViewGroup view;

    public HeightAnimation(int targetHeight, ConstraintLayout view, boolean isExpanded) {
        expand = isExpanded;
        this.targetHeight = targetHeight;
        this.view = view;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int height = 0;
        if (expand) {
            // interpolatedTime runs from 0 to 1. With a target of 400, a time of 0.25 gives 100
            // when expanding and 300 when collapsing, and the cast drops any fraction.
            height = (int) (targetHeight * interpolatedTime);
        } else {
            height = (int) (targetHeight * (1 - interpolatedTime));
        }

        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

}
