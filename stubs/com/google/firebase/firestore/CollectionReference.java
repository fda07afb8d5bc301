// Stand-in for Firebase Firestore's CollectionReference (library not served): a query over all
// documents of a collection. j(id) = document(id).
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String path) {
        super(db, path);
    }

    public a_2 document(String id) {
        return new a_2(db, path, id);
    }

    public a_2 j(String id) {
        return document(id);
    }
}
