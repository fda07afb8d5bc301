/*
 * Shows the soft keyboard for a view, choosing an implementation by platform level. Below API 30,
 * Impl focuses an editor view or finds the focused view in the window, falls back to the content
 * view, and posts a SwitchRunnable to it. From API 30, InsetsControllerApi30 first asks a
 * WindowInsetsController to show the IME type, then runs the older path too.
 */
package view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import app.callbacks.SwitchRunnable;

public final class InsetsController {
    public final Impl impl;

    public InsetsController(View view) {
        if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsControllerApi30(view);
        } else {
            impl = new Impl(view);
        }
    }

    @Deprecated
    public InsetsController(WindowInsetsController windowInsetsController) {
        // With no view, only the stored controller can show the IME; the inherited path stops at
        // its null check.
        impl = new InsetsControllerApi30(null);
        ((InsetsControllerApi30)impl).windowInsetsController = windowInsetsController;
    }

    public static class ImplBase {
    }

    public static class Impl extends ImplBase {
        public final View view;

        public Impl(View view) {
            this.view = view;
        }

        public void showIme() {
            final View view = this.view;

            if (view == null) return;

            View imeView = view;
            // An editor view takes focus and becomes the target; otherwise the target is whichever
            // view already holds focus in the window.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
            } else {
                imeView = view.getRootView().findFocus();
            }
            if (imeView == null) {
                imeView = view.getRootView().findViewById(android.R.id.content);
            }

            // Without window focus nothing is posted, so the call has no effect.
            if (imeView != null && imeView.hasWindowFocus()) {
                imeView.post(new SwitchRunnable(imeView, 2));
            }
        }
    }

    public static final class InsetsControllerApi30 extends Impl {

        public WindowInsetsController windowInsetsController;

        public View view2;

        public InsetsControllerApi30(View view) {
            super(view);
            view2 = view;
        }

        @Override
        public void showIme() {
            if (this.view2 != null && Build.VERSION.SDK_INT < 33) {
                InputMethodManager imm =
                        (InputMethodManager) view2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The result is not used.
                imm.isActive();
            }
            // A controller given to the deprecated constructor takes precedence; otherwise the
            // view's own is used, which can be null.
            WindowInsetsController windowInsetsController = this.windowInsetsController;
            if (windowInsetsController == null) {
                windowInsetsController =
                        this.view2 != null ? this.view2.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.ime());
            }
            // Runs the pre-30 focus-and-post path as well, after the platform request.
            super.showIme();
        }

    }
}
