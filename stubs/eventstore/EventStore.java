// Stand-in (plain, members used only) for DataTransport's event store, which is not served; named as the merged callback code names it.
package eventstore;

public interface EventStore {
    Object process();
}
