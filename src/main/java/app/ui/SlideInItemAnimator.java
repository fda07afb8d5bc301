/*
 * Slides RecyclerView items up from below the screen with Rebound springs. While firstOnly is
 * true, animateInitialItem staggers the first items at 500 ms, 570 ms and so on. After
 * SpringStartTask clears firstOnly, animateItem animates each position above lastPosition, once
 * each.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;

public final class SlideInItemAnimator {
    public final RecyclerView recyclerView;
    public final int screenHeight;
    public final SpringSystem springSystem;

    public boolean firstOnly = true;
    public int delay;
    public int lastPosition = -1;

    public SlideInItemAnimator(RecyclerView view) {
        recyclerView = view;
        springSystem = SpringSystem.create();
        screenHeight = recyclerView.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = recyclerView.getResources().getDisplayMetrics().widthPixels;
        delay = 500;
    }

    public void animateItem(View rootView, int position) {
        if (firstOnly) {
            return;
        }

        if (position > lastPosition) {
            rootView.setTranslationY(screenHeight);

            SpringStartTask startTask = new SpringStartTask(this, 350, 30, rootView);
            // A zero delay still runs the task on a later pass of the message loop, not inline.
            recyclerView.postDelayed(startTask, 0);

            lastPosition = position;
        }
    }

    public void animateInitialItem(View rootView) {
        if (firstOnly) {
            int time = delay;
            rootView.setTranslationY(screenHeight);

            SpringStartTask startTask = new SpringStartTask(this, 250, 18, rootView);
            recyclerView.postDelayed(startTask, time);

            delay += 70;
        }
    }
}
