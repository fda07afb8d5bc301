// Stand-in for com.mig35.carousellayoutmanager.CarouselLayoutManager (carousellayoutmanager, not
// served), with the short names the app calls: x = the centre-item listeners, w = the post-layout
// listener, p0() = requestLayout(). Plain: a horizontal list whose item nearest the middle is the
// centre item; the listeners hear of each new centre item, and w transforms every child by its
// distance from the middle.
package com.mig35.carousellayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends LinearLayoutManager {

    public final List<OnCenterItemSelectionListener> x = new ArrayList<>();
    public PostLayoutListener w;
    private int centerItem = RecyclerView.NO_POSITION;

    public CarouselLayoutManager() {
        // Scrolls and lays out from the left edge like a LinearLayoutManager, so the first and
        // last items never reach the middle, whereas the library's carousel centres its selected
        // item.
        super(null, RecyclerView.HORIZONTAL, false);
    }

    public void p0() {
        requestLayout();
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        onItemsMoved();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        onItemsMoved();
        return scrolled;
    }

    private void onItemsMoved() {
        float middle = getWidth() / 2f;
        View center = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float diff = ((getDecoratedLeft(child) + getDecoratedRight(child)) / 2f - middle) / Math.max(1, child.getWidth());
            if (w != null) {
                w.transformChild(child, diff);
            }
            if (Math.abs(diff) < best) {
                best = Math.abs(diff);
                center = child;
            }
        }
        int position = center == null ? RecyclerView.NO_POSITION : getPosition(center);
        if (position != RecyclerView.NO_POSITION && position != centerItem) {
            centerItem = position;
            for (OnCenterItemSelectionListener listener : x) {
                listener.onCenterItemChanged(position);
            }
        }
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    public interface PostLayoutListener {
        /** itemPositionToCenterDiff: 0 in the middle, 1 or -1 one item width away. */
        void transformChild(View child, float itemPositionToCenterDiff);
    }
}
