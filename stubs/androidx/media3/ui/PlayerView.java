// Stand-in (plain, members used only) for media3-ui's PlayerView, which is not served; a(view, bitmap) is
// its image-output callback as the merged callback code names it (nothing is shown in the stand-in).
package androidx.media3.ui;

import android.graphics.Bitmap;

public class PlayerView {
    public static void a(PlayerView view, Bitmap bitmap) {
    }
}
