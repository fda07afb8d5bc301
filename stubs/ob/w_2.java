// Stand-in for Firebase Firestore's Source (library not served), under the short name the callers
// use. The stand-in store has no cache: DEFAULT and CACHE read the same store.
package ob;

public enum w_2 { DEFAULT, CACHE }
