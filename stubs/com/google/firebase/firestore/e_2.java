// Stand-in for Firebase Firestore's Query (library not served) under its short name, as far as the
// callers use it: e_2.a_2 = Query.Direction, taken by Query.d(field, direction).
package com.google.firebase.firestore;

public final class e_2 {
    public enum a_2 { ASCENDING, DESCENDING }
}
