// Stand-in (plain, members used only) for Firestore's util.AsyncQueue, which is not served. Nothing runs the
// delayed tasks in the stand-in.
package support;

public class TaskQueue {
    public enum TimerKind {
        INDEX_BACKFILL
    }

    public void scheduleAfterDelay(TimerKind timerKind, long delayMs, Runnable task) {
    }
}
