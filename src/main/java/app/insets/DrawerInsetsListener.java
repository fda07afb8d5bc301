/*
 * A window-insets callback for a DrawerLayout that passes the insets to the drawer, flags whether
 * there is any top system inset, and then consumes the system window insets.
 */
package app.insets;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The cast throws ClassCastException if this listener is attached to any view other than a
        // DrawerLayout.
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        boolean hasTopInset = systemWindowInsetTop > 0;
        drawerLayout.setChildInsets(windowInsets, hasTopInset);
        return windowInsets.consumeSystemWindowInsets();
    }
}
