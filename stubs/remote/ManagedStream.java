// Stand-in (plain, members used only) for Firestore's AbstractStream as its backoff task sees it, which is
// not served: start() only moves the state (no connection is opened).
package remote;

public class ManagedStream extends StreamBase {
    public void start() {
        state = StreamState.Starting;
    }

    public boolean isStarted() {
        return state == StreamState.Starting || state == StreamState.Backoff || isOpen();
    }
}
