/*
 * autoSet is false only after a drag or a settle has been seen. The first idle after user motion
 * therefore runs one centring pass. The pass measures each laid-out child's centre against the
 * view's middle and smooth-scrolls by the smallest offset.
 */
package recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres the nearest item once a scroll the user started comes to rest, so a carousel always
 * stops on one slide.
 */
public class CarouselScrollListener extends RecyclerView.OnScrollListener {
    private boolean autoSet = true;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (!autoSet && newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Set first: the centring scroll below ends in IDLE again and must not repeat.
            autoSet = true;
            // Example: a width of 1000 gives a middle of 500. Children centred at 300 and 800 have
            // offsets -200 and 300, so the first is nearest and the view scrolls by -200, which
            // brings it to 500. With no children the loop leaves the offset at 0.
            int middle = recyclerView.getWidth() / 2;
            int scrollNeeded = 0;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int offset = (child.getLeft() + child.getRight()) / 2 - middle;
                if (i == 0 || Math.abs(offset) < Math.abs(scrollNeeded)) {
                    scrollNeeded = offset;
                }
            }
            // The centring scroll also settles, so the next idle runs the search again; it then
            // finds an offset of 0 and stops here.
            if (scrollNeeded != 0) {
                recyclerView.smoothScrollBy(scrollNeeded, 0);
            }
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
            autoSet = false;
        }
    }
}
