// Stand-in (plain, members used only) for a reactive stream, which is not served; named as the merged callback code names it.
package streams;

public interface Stream {
    interface Listener {
    }
}
