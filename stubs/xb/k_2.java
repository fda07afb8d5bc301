// Stand-in for Firebase Firestore's util Logger (library not served), under its short name: a = the
// log level (a_2), set by the fragments and by FirebaseFirestore.setLoggingEnabled.
package xb;

public final class k_2 {
    public enum a_2 { DEBUG, WARN }

    public static a_2 a = a_2.WARN;
}
