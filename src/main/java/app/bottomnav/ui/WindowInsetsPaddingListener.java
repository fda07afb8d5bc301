package app.bottomnav.ui;

import android.view.View;

import f9.w_2;

import java.util.WeakHashMap;

import view.g0_2;
import view.r0_2;
import view.x0_2;

public final class WindowInsetsPaddingListener implements w_2.b_2 {
    // Adds the bottom and side insets to the initial relative padding.
    @Override
    public final x0_2 a(View view, x0_2 insets, w_2.c_2 padding) {
        // d is the bottom argument of setPaddingRelative. The top padding is left unchanged.
        padding.d += insets.a();
        WeakHashMap<View, r0_2> weakHashMap = g0_2.a;
        boolean isRtl = view.getLayoutDirection() == 1;
        int leftInset = insets.b();
        int rightInset = insets.c();
        // In RTL the start edge is on the right, so the side insets swap there.
        padding.a += isRtl ? rightInset : leftInset;
        padding.c += isRtl ? leftInset : rightInset;
        view.setPaddingRelative(padding.a, padding.b, padding.c, padding.d);
        return insets;
    }
}
