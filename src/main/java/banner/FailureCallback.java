/*
 * Only logs the failure with its stack trace at warning level. Target and kind are stored but
 * never used, and nothing on screen changes.
 */
package banner;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed house-banner image lookup; the banner keeps what it showed. */
public final class FailureCallback implements OnFailureListener {
    public final Object target;
    public final int kind;

    public FailureCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("FailureCallback", "banner image not found", e);
    }
}
