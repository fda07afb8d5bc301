// Stand-in for Firebase Firestore's DocumentReference (library not served), under the short name the
// callers use: one document of the in-memory store of FirebaseFirestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

import ob.f_2;

public class a_2 {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;
    /** The document's path and its store (read by the merged snapshot lambda). */
    public final String a;
    public final FirebaseFirestore b;

    a_2(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
        this.a = collection + "/" + id;
        this.b = db;
    }

    public Task<f_2> get() {
        try {
            return Tasks.forResult(new f_2(id, db.documents(collection).get(id)));
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    /** Replaces the document's fields with those of the given map. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        try {
            // A non-Map argument throws ClassCastException here, whereas Firestore's set() also
            // accepts a POJO and maps its properties.
            db.put(collection, id, (Map<String, Object>) data);
            return Tasks.forResult(null);
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }
}
