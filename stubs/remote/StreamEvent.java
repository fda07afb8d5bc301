// Stand-in (plain, members used only) for a Firestore stream event (a lambda of AbstractStream),
// which is not served: kind 1 carries the stream's close status. Nothing is dispatched in the stand-in.
package remote;

import rpc.RpcStatus;

public final class StreamEvent implements Runnable {
    public StreamEvent(StreamCallbacks callbacks, RpcStatus status, int kind) {
    }

    @Override
    public void run() {
    }
}
