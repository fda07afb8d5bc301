/*
 * Measures a constraint layout's full content height, then animates it open from zero or closed
 * from that height with HeightAnimation over 250 ms.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Method;

public final class LayoutAnimator {
    public static void animateHeight(ConstraintLayout constraintLayout, boolean isExpanded) {
        // Measure the layout by calling its onMeasure method through reflection.
        try {
            Method m = constraintLayout.getClass().getDeclaredMethod("onMeasure", int.class, int.class);
            m.setAccessible(true);
            // Width is capped at the parent's measured width and height is left unconstrained, so
            // the measured height covers all content. The parent must be a View.
            m.invoke(
                    constraintLayout,
                    View.MeasureSpec.makeMeasureSpec(((View) constraintLayout.getParent()).getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // If reflection fails, the exception is caught and the height from the last measure pass
        // is used.
        final int initialHeight = constraintLayout.getMeasuredHeight();

        if (isExpanded) {
            constraintLayout.getLayoutParams().height = 0;
        } else {
            constraintLayout.getLayoutParams().height = initialHeight;
        }

        Animation animation = new HeightAnimation(initialHeight, constraintLayout, isExpanded);
        animation.setDuration(250);
        constraintLayout.startAnimation(animation);
    }
}
