// Stand-in (plain, members used only) for firebase-components' Provider, which is not served; named as the merged callback code names it.
package deferred;

public interface ComponentProvider {
    Object get();
}
