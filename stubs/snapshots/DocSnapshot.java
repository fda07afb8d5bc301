// Stand-in (plain, members used only) for Firestore's DocumentSnapshot constructor, which is not served; named as the merged callback code names it.
package snapshots;

import documents.Document;

public final class DocSnapshot {
    public DocSnapshot(Object firestore, Object key, Document document, boolean fromCache, boolean pending) {
    }
}
