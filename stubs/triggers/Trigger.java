// Stand-in (plain, members used only) for an in-app messaging trigger, which is not served; named as the merged callback code names it.
package triggers;

public interface Trigger {
    Object getType();

    Event getEvent();

    interface Event {
        String getName();
    }
}
