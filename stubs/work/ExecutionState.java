// Stand-in (plain, members used only) for an unidentified library's running state (not served): a lock, a
// running flag and the callbacks told when it stops.
package work;

public class ExecutionState {
    public final Object lock = new Object();
    public boolean running;
    public Callbacks callbacks;

    public interface Callbacks {
        void dispatch();
    }
}
