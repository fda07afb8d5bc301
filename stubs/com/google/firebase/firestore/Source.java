// Stand-in for Firebase Firestore's Source (library not served). The stand-in store has no cache:
// every source reads the same store. Also spelled ob.w_2.
package com.google.firebase.firestore;

/**
 * Firestore's Source also has SERVER and CACHE.
 */
public enum Source { DEFAULT }
