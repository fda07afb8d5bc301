// Stand-in (plain, members used only) for a reactive event source, which is not served; named as the merged callback code names it.
package events;

import streams.Stream;

public interface EventSource {
    interface Handler {
        void onSubscribe(Stream.Listener subscriber);
    }
}
