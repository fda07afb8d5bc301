// Stand-in for the Preconditions helper that Firebase Firestore's addSnapshotListener calls (library
// not served), under its short name: s(reference, message) = checkNotNull(reference, message).
package yd;

public final class x_2 {
    public static <T> T s(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
