// Stand-in for Firebase Firestore's FirebaseFirestoreException (library not served): the error a
// failed read of the stand-in store reports (a data file that cannot be read).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {
    /**
     * Takes no Code, whereas Firestore's constructors all require one.
     */
    public FirebaseFirestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
