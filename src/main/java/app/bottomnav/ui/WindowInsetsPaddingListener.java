package app.bottomnav.ui;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class WindowInsetsPaddingListener implements ViewUtils.OnApplyWindowInsetsListener {
    // Adds the bottom and side insets to the initial relative padding.
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // bottom is the bottom argument of setPaddingRelative. The top padding is left unchanged.
        padding.bottom += insets.getSystemWindowInsetBottom();
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        // In RTL the start edge is on the right, so the side insets swap there.
        padding.start += isRtl ? rightInset : leftInset;
        padding.end += isRtl ? leftInset : rightInset;
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
