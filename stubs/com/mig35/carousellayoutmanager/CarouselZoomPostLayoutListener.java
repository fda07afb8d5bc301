// Stand-in for com.mig35.carousellayoutmanager.CarouselZoomPostLayoutListener (carousellayoutmanager,
// not served): shrinks each item by its distance from the middle, so the centre item shows largest.
package com.mig35.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff) {
        float scale = 1f - 0.2f * Math.min(1f, Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
