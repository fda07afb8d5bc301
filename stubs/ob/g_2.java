// Stand-in for Firebase Firestore's EventListener<T> (library not served), under the short name the
// callers use: a(value, error) = onEvent(value, error); error is null when value holds the snapshot.
package ob;

import com.google.firebase.firestore.FirebaseFirestoreException;

public interface g_2<T> {
    void a(T value, FirebaseFirestoreException error);
}
