/*
 * Navigation bar item view that differs from its base only in the margin dimension and item layout
 * resource it reports, both bottom-navigation resources.
 */
package app.bottomnav.ui;

import android.content.Context;

import cg.ongsala.sala.R;

public final class BottomNavItemView extends com.google.android.material.navigation.NavigationBarItemView {
    public BottomNavItemView(Context context) {
        super(context);
    }

    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
