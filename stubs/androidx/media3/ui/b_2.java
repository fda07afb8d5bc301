// Stand-in (plain, members used only) for media3-ui's DefaultTimeBar, which is not served; named as
// the merged callback code names it: f(boolean) = stopScrubbing, O = scrubber animator, P = scrubber
// scale, Q = scrubber hidden, a = progress bar bounds.
package androidx.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

public class b_2 extends View {
    public final ValueAnimator O = new ValueAnimator();
    public float P;
    public boolean Q;
    public final Rect a = new Rect();

    public b_2(Context context) {
        super(context);
    }

    public void f(boolean canceled) {
    }
}
