// Stand-in for Firebase Firestore's ListenerRegistration (library not served): remove() stops a
// snapshot listener that has not been called yet.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
