// Stand-in for Firebase Firestore's EventManager (library not served), under its short name: only its
// ListenOptions (a_2: a = includeDocumentMetadataChanges, b = includeQueryMetadataChanges,
// c = waitForSyncWhenOnline), which the inlined addSnapshotListener in EmploiViewModel builds. The
// stand-in store has no metadata changes and no sync, so the options change nothing.
package qb;

public final class k_2 {
    public static final class a_2 {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
