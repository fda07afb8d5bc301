// Stand-in (plain, members used only) for media3-ui's PlayerControlView, which is not served; m() is its
// progress update as the merged callback code names it (nothing is shown in the stand-in).
package androidx.media3.ui;

public class c_2 {
    public void m() {
    }
}
