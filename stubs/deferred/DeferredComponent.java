// Stand-in (plain, members used only) for firebase-components' Deferred, which is not served; named as the merged callback code names it.
package deferred;

public interface DeferredComponent {
    interface Handler {
        void onComponentReady(ComponentProvider provider);
    }
}
