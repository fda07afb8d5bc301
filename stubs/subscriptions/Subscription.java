// Stand-in for Firestore's ListenerRegistration (as ActivityScope's FragmentActivity variant holds it),
// which is not served.
package subscriptions;

public interface Subscription {
    void remove();
}
