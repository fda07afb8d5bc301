/*
 * Measures and places the item views of a bottom navigation bar. onMeasure splits the width into
 * one value per child in measuredItemWidths and measures each child exactly to it. onLayout then
 * lines the children up using those measured widths. In shifting mode with horizontal translation
 * on, the selected item gets a wider share.
 */
package app.bottomnav.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import cg.ongsala.sala.R;

import com.google.android.material.navigation.NavigationBarMenuView;

import java.util.ArrayList;

public final class BottomNavMenuView extends NavigationBarMenuView {
    /**
     * Cap for the selected item's width, and for every item's width when not shifting.
     */
    public final int activeItemMaxWidth;
    /**
     * Floor for the selected item's width when shifting.
     */
    public final int activeItemMinWidth;
    public boolean itemHorizontalTranslationEnabled;
    /**
     * Cap for each unselected item's width when shifting.
     */
    public final int itemMaxWidth;
    /**
     * Width reserved for each unselected item when bounding the selected item's share.
     */
    public final int itemMinWidth;
    /**
     * Rebuilt on each measure with one entry per child index; gone children get 0.
     */
    public final ArrayList measuredItemWidths = new ArrayList();

    public BottomNavMenuView(Context context) {
        super(context);
        // WRAP_CONTENT both ways, centred (gravity 17) within a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        setLayoutParams(layoutParams);
        Resources resources = getResources();
        this.itemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_max_width);
        this.itemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_min_width);
    }

    /**
     * Does not request a layout, so the new value is read at the next measure.
     */
    public void setItemHorizontalTranslationEnabled(boolean z) {
        this.itemHorizontalTranslationEnabled = z;
    }

    @Override
    public final BottomNavItemView createNavigationBarItemView(Context context) {
        return new BottomNavItemView(context);
    }

    /**
     * Lines up visible children at full height, starting from the right in RTL; gone children take
     * no space. Example: widths 200 and 300 in a 1000-wide bar span 0-200 and 200-500, or 800-1000
     * and 500-800 in RTL.
     */
    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        int i5 = i3 - i;
        int i6 = i4 - i2;
        int i7 = 0;
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt = getChildAt(i8);
            if (childAt.getVisibility() != 8) {
                if (getLayoutDirection() == 1) {
                    childAt.layout((i5 - i7) - childAt.getMeasuredWidth(), 0, i5 - i7, i6);
                } else {
                    childAt.layout(i7, 0, childAt.getMeasuredWidth() + i7, i6);
                }
                i7 += childAt.getMeasuredWidth();
            }
        }
    }

    /**
     * Only the sizes of the specs are used, and the reported width is the sum of the children's
     * widths.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        androidx.appcompat.view.menu.MenuBuilder menu = getMenu();
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int visibleItemCount = menu.getVisibleItems().size();
        int childCount = getChildCount();
        ArrayList list = this.measuredItemWidths;
        list.clear();
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
        int labelVisibilityMode = getLabelVisibilityMode();
        // Mode -1 shifts only when more than three items are visible, mode 0 always shifts, and
        // other modes never do.
        boolean shifting = labelVisibilityMode == -1 ? visibleItemCount > 3 : labelVisibilityMode == 0;
        int maxWidth = this.activeItemMaxWidth;
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // The selected item is measured first and gets the larger share of the width.
            View activeChild = getChildAt(getSelectedItemPosition());
            int activeWidth = this.activeItemMinWidth;
            if (activeChild.getVisibility() != 8) {
                activeChild.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, Integer.MIN_VALUE), heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }
            int inactiveCount = visibleItemCount - (activeChild.getVisibility() != 8 ? 1 : 0);
            // The measured width is clamped to the active limits, then cut so each unselected item
            // keeps itemMinWidth. Example: width 1000, 5 visible, measured 150, limits 120-200,
            // itemMinWidth 100 gives min(600, 150) = 150.
            int activeItemWidth = Math.min(width - this.itemMinWidth * inactiveCount, Math.min(activeWidth, maxWidth));
            int remaining = width - activeItemWidth;
            // Continuing the example, 850 over 4 gives 212 each unless itemMaxWidth is lower; a
            // divisor of at least 1 avoids division by zero.
            int inactiveItemWidth = Math.min(remaining / (inactiveCount != 0 ? inactiveCount : 1), this.itemMaxWidth);
            // Here 850 - 848 = 2 leftover pixels go one each to the first two visible children,
            // the selected one included; capped widths can leave pixels unused.
            int extra = remaining - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < childCount; i++) {
                int itemWidth;
                if (getChildAt(i).getVisibility() != 8) {
                    if (i == getSelectedItemPosition()) {
                        itemWidth = activeItemWidth;
                    } else {
                        itemWidth = inactiveItemWidth;
                    }
                    if (extra > 0) {
                        itemWidth++;
                        extra--;
                    }
                } else {
                    itemWidth = 0;
                }
                list.add(Integer.valueOf(itemWidth));
            }
        } else {
            // Example: width 1000, 3 visible and a cap of 400 give 333 each, with 1 leftover pixel
            // for the first visible child.
            int itemWidth = Math.min(width / (visibleItemCount != 0 ? visibleItemCount : 1), maxWidth);
            int extra = width - visibleItemCount * itemWidth;
            for (int i = 0; i < childCount; i++) {
                int childWidth;
                if (getChildAt(i).getVisibility() != 8) {
                    if (extra > 0) {
                        childWidth = itemWidth + 1;
                        extra--;
                    } else {
                        childWidth = itemWidth;
                    }
                } else {
                    childWidth = 0;
                }
                list.add(Integer.valueOf(childWidth));
            }
        }
        int totalWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != 8) {
                childAt.measure(View.MeasureSpec.makeMeasureSpec((Integer) list.get(i), 1073741824), heightSpec);
                childAt.getLayoutParams().width = childAt.getMeasuredWidth();
                totalWidth = childAt.getMeasuredWidth() + totalWidth;
            }
        }
        setMeasuredDimension(totalWidth, height);
    }
}
