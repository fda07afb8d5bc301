// Stand-in (plain, members used only) for media3-ui's PlayerControlView, which is not served: its
// progress update (nothing is shown in the stand-in).
package androidx.media3.ui;

public class PlayerControlView {
    public void updateProgress() {
    }
}
