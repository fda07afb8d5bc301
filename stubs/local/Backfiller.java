// Stand-in (plain, members used only) for Firestore's IndexBackfiller and its Scheduler task, which are not
// served: the persistence whose transaction runs the backfill, and the delay between runs.
package local;

import java.util.function.Supplier;

import support.TaskQueue;

public class Backfiller {
    public static long backfillDelay = 60_000L;

    public final Persistence persistence = new Persistence();

    public static class Persistence {
        public <T> T runTransaction(String action, Supplier<T> operation) {
            // Runs the operation directly, without the database transaction that real Firestore
            // persistence opens.
            return operation.get();
        }
    }

    public static class BackfillTask {
        public Backfiller backfiller;
        public TaskQueue queue;
    }
}
