/*
 * Failure callback that logs the exception's toString() at error level under tag "m", prefixed
 * with "####onFailure: ". It does not rethrow or retry.
 */
package app.data;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class LogFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        StringBuilder sb = new StringBuilder();
        sb.append("####onFailure: ");
        sb.append(exc.toString());
        Log.e("m", sb.toString());
    }
}
