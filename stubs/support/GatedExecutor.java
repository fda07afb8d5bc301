// Stand-in (plain, members used only) for Firestore's ThrottledForwardingExecutor, which is not served: the
// semaphore of its free slots.
package support;

import java.util.concurrent.Semaphore;

public class GatedExecutor {
    public final Semaphore semaphore = new Semaphore(1);
}
