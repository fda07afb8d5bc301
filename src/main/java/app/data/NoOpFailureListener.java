/*
 * Failure callback that ignores the exception, so a failed task produces no log and no state
 * change.
 */
package app.data;

import com.google.android.gms.tasks.OnFailureListener;

public final class NoOpFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
    }
}
