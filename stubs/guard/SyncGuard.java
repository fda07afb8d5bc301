// Stand-in (plain, members used only) for DataTransport's synchronization guard, which is not served; named as the merged callback code names it.
package guard;

public interface SyncGuard {
    interface Section {
        Object get();
    }
}
