// Stand-in (plain, members used only) for Firestore's AbstractStream callback wrapper, which is not served:
// the worker queue its stream events are put on.
package remote;

public class StreamCallbacks {
    public Queue queue;

    public interface Queue {
        void enqueue(Runnable event);
    }
}
