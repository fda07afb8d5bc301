// Stand-in for the short name under which the code calls androidx.viewbinding.ViewBindings (not
// served): r(View, int) = findChildViewById(View, int).
package l3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class o0_2 {
    private o0_2() {
    }

    public static <T extends View> T r(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
