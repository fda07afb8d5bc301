// Stand-in (plain, members used only) for a Firestore stream event (an R8-merged lambda of AbstractStream),
// which is not served: kind 1 carries the stream's close status. Nothing is dispatched in the stand-in.
package remote;

import rpc.RpcStatus;

public final class StreamEvent implements Runnable {
    public final StreamCallbacks callbacks;
    public final RpcStatus status;
    public final int kind;

    public StreamEvent(StreamCallbacks callbacks, RpcStatus status, int kind) {
        this.callbacks = callbacks;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
