// Stand-in (plain, members used only) for Firestore's AbstractStream (remote watch/write stream),
// which is not served: its state, backoff and health-check timer.
package remote;

public class StreamBase {
    public static long healthyDelayMs = 10_000L;

    public StreamState state = StreamState.Initial;
    public final Backoff backoff = new Backoff();
    public final WorkerQueue workerQueue = new WorkerQueue();
    public final String healthTimerId = "health_check";
    public DelayedTask healthCheck;

    public boolean isOpen() {
        return state == StreamState.Open || state == StreamState.Healthy;
    }

    /** The stream's connection callbacks; this$0 is the stream they report to. */
    public static class ConnectionObserver {
        public StreamBase this$0;
    }

    public static class Backoff {
        /**
         * Empty here, where the real backoff reset clears its current delay.
         */
        public void reset() {
        }
    }

    public static class DelayedTask {
    }

    /** Takes delayed tasks; nothing runs them in the stand-in. */
    public static class WorkerQueue {
        public DelayedTask enqueueAfterDelay(String timerId, long delayMs, Runnable task) {
            return new DelayedTask();
        }
    }
}
