// Stand-in for Firebase Firestore's QuerySnapshot (library not served), under the short name the
// callers use: h() = getDocuments(), i(type) = toObjects(type) (an ArrayList, as the callers assign it).
package ob;

import java.util.ArrayList;
import java.util.List;

public class s_2 {
    private final List<f_2> documents;

    public s_2(List<f_2> documents) {
        this.documents = documents;
    }

    public List<f_2> h() {
        // Shared backing list, where the real getDocuments returns a new one.
        return documents;
    }

    public <T> ArrayList<T> i(Class<T> type) {
        ArrayList<T> objects = new ArrayList<>();
        for (f_2 document : documents) {
            objects.add(document.toObject(type));
        }
        return objects;
    }
}
