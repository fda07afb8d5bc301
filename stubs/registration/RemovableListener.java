// Stand-in for Firestore's ListenerRegistration (as ActivityScope holds it), which is not served.
package registration;

public interface RemovableListener {
    void remove();
}
