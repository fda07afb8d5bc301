// Stand-in (plain, members used only) for Firestore's OnlineStateTracker, which is not served.
package remote;

import android.util.Log;

import core.ConnectivityState;

public class OnlineTracker {
    public StreamBase.DelayedTask onlineTimer;
    public ConnectivityState state = ConnectivityState.UNKNOWN;

    public void reportWarning(String message) {
        Log.w("OnlineStateTracker", message);
    }

    public void updateState(ConnectivityState newState) {
        state = newState;
    }
}
