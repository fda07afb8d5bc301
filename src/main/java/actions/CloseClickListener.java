/*
 * Ends the hosting activity on click. The target is cast to Activity only when the click arrives,
 * so a wrong target fails then and not at construction, and kind is stored but never read.
 */
package actions;

import android.app.Activity;
import android.view.View;

/** Close button of the house interstitial activity: finishes it. */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.target).finish();
    }
}
