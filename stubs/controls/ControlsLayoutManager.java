// Stand-in (plain, members used only) for media3-ui's PlayerControlViewLayoutManager, which is not
// served.
package controls;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ControlsLayoutManager {
    public View controlView;
    public View controlsBackground;
    public View timeBar;
    public boolean isMinimalMode;
    public int uxState;
    public final List<View> shownButtons = new ArrayList<>();

    public static boolean shouldHideInMinimalMode(View view) {
        return false;
    }

    public void setUxState(int uxState) {
        this.uxState = uxState;
    }
}
