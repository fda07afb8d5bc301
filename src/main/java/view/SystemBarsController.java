/*
 * Sets light or dark styling for the status and navigation bars and shows the IME, through one
 * implementation chosen by platform level. From API 30 a WindowInsetsController is driven, and
 * when a window is known each change is mirrored into the decor view's system UI bits. Levels 23
 * to 29 set those bits directly and adjust window flags. Below 23 the setters do nothing and the
 * read returns false.
 */
package view;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class SystemBarsController {

    public final SystemBarsBaseImpl impl;

    public SystemBarsController(Window window, View view) {
        final var compat = new InsetsController(view);
        // Levels are checked from highest down, so API 28 gets SystemBarsApi26Impl and API 24 gets
        // SystemBarsApi23Impl.
        if (Build.VERSION.SDK_INT >= 30) {
            // Assigning the window lets the setters also update decor-view bits; the deprecated
            // constructor leaves it null.
            impl = new SystemBarsApi30Impl(window.getInsetsController(), compat);
            ((SystemBarsApi30Impl) impl).window = window;
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new SystemBarsApi26Impl(window, compat);
        } else if (Build.VERSION.SDK_INT >= 23) {
            impl = new SystemBarsApi23Impl(window, compat);
        } else {
            impl = new SystemBarsApi19Impl(window, compat);
        }
    }

    @Deprecated
    public SystemBarsController(WindowInsetsController windowInsetsController) {
        // No window here, so the API 30 setters only change the controller's appearance.
        impl = new SystemBarsApi30Impl(windowInsetsController, new InsetsController(windowInsetsController));
    }

    public static final class SystemBarsApi30Impl extends SystemBarsBaseImpl {

        public final WindowInsetsController w;
        
        public final InsetsController compat;

        public Window window;

        public SystemBarsApi30Impl(WindowInsetsController w, InsetsController compat) {
            this.w = w;
            this.compat = compat;
        }

        @Override
        public boolean isLightStatusBars() {
            // A zero mask changes no appearance bits, so the read that follows reports the current
            // state.
            w.setSystemBarsAppearance(0, 0);
            return (w.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) !=
                    0;
        }

        @Override
        public void setLightNavigationBars(boolean enabled) {
            if (enabled) {
                if (window != null) {
                    View view = window.getDecorView();
                    view.setSystemUiVisibility(
                            view.getSystemUiVisibility()
                                    | SystemBarsApi23Impl.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                // setSystemBarsAppearance changes only bits in its mask: the flag as both
                // arguments sets it, and 0 with the flag as mask clears it, leaving other bits
                // alone.
                w.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            } else {
                if (window != null) {
                    View view = window.getDecorView();
                    view.setSystemUiVisibility(
                            view.getSystemUiVisibility()
                                    & ~SystemBarsApi23Impl.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                w.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        }

        @Override
        public void setLightStatusBars(boolean enabled) {
            if (enabled) {
                if (window != null) {
                    View view = window.getDecorView();
                    view.setSystemUiVisibility(
                            view.getSystemUiVisibility()
                                    | SystemBarsApi19Impl.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                w.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            } else {
                if (window != null) {
                    View view = window.getDecorView();
                    view.setSystemUiVisibility(
                            view.getSystemUiVisibility()
                                    & ~SystemBarsApi19Impl.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                w.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }

        @Override
        public void show() {
            compat.impl.showIme();
            w.show(0);
        }

    }

    /**
     * Adds light navigation bar support to SystemBarsApi23Impl, whose inherited setter does
     * nothing.
     */
    public static final class SystemBarsApi26Impl extends SystemBarsApi23Impl {

        public SystemBarsApi26Impl(Window window, InsetsController compat) {
            super(window, compat);
        }

        @Override
        public void setLightNavigationBars(boolean enabled) {
            if (enabled) {
                // Disabling only drops the light bit, leaving these window flags as enabling set
                // them.
                window.clearFlags(SystemBarsApi19Impl.NAVIGATION_BAR_TRANSLUCENT);
                window.addFlags(SystemBarsApi19Impl.STATUS_BAR_BACKGROUND_TRANSPARENT);
                View view = window.getDecorView();
                view.setSystemUiVisibility(
                        view.getSystemUiVisibility()
                                | SystemBarsApi23Impl.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                clearSystemUiFlags(SystemBarsApi23Impl.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

    }

    public static class SystemBarsApi23Impl extends SystemBarsApi19Impl {
        static final int SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR = 0x00000010;

        public SystemBarsApi23Impl(Window window, InsetsController compat) {
            super(window, compat);
        }

        @Override
        public boolean isLightStatusBars() {
            // Reads the live decor-view bit, so changes made elsewhere to the flag are reported
            // too.
            return (window.getDecorView().getSystemUiVisibility()
                            & SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
        }

        @Override
        public void setLightStatusBars(boolean enabled) {
            if (enabled) {
                window.clearFlags(SystemBarsApi19Impl.STATUS_BAR_TRANSLUCENT);
                window.addFlags(SystemBarsApi19Impl.STATUS_BAR_BACKGROUND_TRANSPARENT);
                View view = window.getDecorView();
                view.setSystemUiVisibility(
                        view.getSystemUiVisibility()
                                | SystemBarsApi19Impl.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                clearSystemUiFlags(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    public static class SystemBarsApi19Impl extends SystemBarsBaseImpl {
        /**
         * Values ending in TRANSLUCENT or TRANSPARENT go to Window flag calls; SYSTEM_UI_FLAG_
         * values are decor-view visibility bits.
         */
        static final int STATUS_BAR_TRANSLUCENT = 0x04000000;
        static final int STATUS_BAR_BACKGROUND_TRANSPARENT = 0x80000000;
        static final int NAVIGATION_BAR_TRANSLUCENT = 0x08000000;

        static final int SYSTEM_UI_FLAG_HIDE_NAVIGATION = 0x00000002;
        static final int SYSTEM_UI_FLAG_FULLSCREEN = 0x00000004;
        static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;

        public final Window window;
        public final InsetsController compat;

        public SystemBarsApi19Impl(Window window, InsetsController compat) {
            this.window = window;
            this.compat = compat;
        }

        /**
         * Read-modify-write keeps other bits: visibility 0x2014 with flags 0x10 gives 0x2014 &
         * ~0x10 = 0x2004.
         */
        public void clearSystemUiFlags(int flags) {
            View view = window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~flags);
        }

        @Override
        public void show() {
            // Walks the type bits; only bit 8 (the IME) is selected here.
            for (int i = 1; i <= 256; i <<= 1) {
                if ((8 & i) != 0) {
                    if (i == 1) {
                        clearSystemUiFlags(SYSTEM_UI_FLAG_FULLSCREEN);
                        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else if (i == 2) {
                        clearSystemUiFlags(SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    } else if (i == 8) {
                        // On these levels the InsetsController holds a plain Impl, so this takes
                        // the focus-and-post path.
                        compat.impl.showIme();
                    }
                }
            }
        }
    }

    /**
     * Defaults for levels without support: setters do nothing and light status bars read as off.
     */
    public static class SystemBarsBaseImpl {

        public boolean isLightStatusBars() {
            return false;
        }

        public void setLightStatusBars(boolean enabled) {
        }

        public void setLightNavigationBars(boolean enabled) {
        }

        public void show() {
            // throw null raises a NullPointerException; SystemBarsApi30Impl and
            // SystemBarsApi19Impl override show, so every implementation the constructors create
            // does.
            throw null;
        }

    }

}
