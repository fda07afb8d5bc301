// Stand-in for Firebase Cloud Messaging's TopicsSubscriber (library not served), plain, under its
// short name: g = a sync is scheduled or running, h = the topic-operation store (a() = next pending
// operation; none is ever queued), h(delay) = schedule a sync.
package wc;

public class f0_2 {
    public boolean g;
    public final Store h = new Store();

    public synchronized void h(long delaySeconds) {
        g = true;
    }

    public static class Store {
        public String a() {
            return null;
        }
    }
}
