// Stand-in (plain, members used only) for a reactive source callback, which is not served; named as the merged callback code names it.
package reactive;

public interface SourceHandler {
}
