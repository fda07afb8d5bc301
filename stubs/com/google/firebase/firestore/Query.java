// Stand-in for Firebase Firestore's Query (library not served): an immutable query run on the
// in-memory store of FirebaseFirestore. Short names as the callers write them: h(b) =
// whereEqualTo("visibility", b), i(value, field) = whereGreaterThan(field, value), c() = get(),
// b(w_2) = get(source).
// Order: the orderBy fields, else the inequality field ascending, then the document id.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import ob.f_2;
import ob.g_2;
import ob.s_2;
import ob.w_2;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters = new ArrayList<>();
    private final List<Object[]> orders = new ArrayList<>();
    private String inequality;

    Query(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query query = new Query(db, path);
        query.filters.addAll(filters);
        query.orders.addAll(orders);
        query.inequality = inequality;
        return query;
    }

    private Query where(String field, Predicate<Integer> test, Object value) {
        Query query = copy();
        query.filters.add(doc -> doc.containsKey(field) && test.test(compare(doc.get(field), value)));
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, c -> c != null && c == 0, value);
    }

    public Query h(boolean visibility) {
        return whereEqualTo("visibility", visibility);
    }

    public Query whereGreaterThan(String field, Object value) {
        Query query = where(field, c -> c != null && c > 0, value);
        query.inequality = field;
        return query;
    }

    public Query i(Object value, String field) {
        return whereGreaterThan(field, value);
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        query.orders.add(new Object[] {field, direction});
        return query;
    }

    public Task<s_2> get() {
        try {
            return Tasks.forResult(run());
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
    }

    public Task<s_2> c() {
        return get();
    }

    public Task<s_2> get(Source source) {
        return get();
    }

    public Task<s_2> get(w_2 source) {
        return get();
    }

    public Task<s_2> b(w_2 source) {
        return get();
    }

    /** Calls the listener once, on the main thread, with the current result (or the read error). */
    public ListenerRegistration addSnapshotListener(g_2<s_2> listener) {
        // Firestore's listener also fires on each later change until remove(), but this one never
        // fires again.
        boolean[] active = {true};
        new Handler(Looper.getMainLooper()).post(() -> {
            if (active[0]) {
                try {
                    listener.a(run(), null);
                } catch (FirebaseFirestoreException e) {
                    listener.a(null, e);
                }
            }
        });
        return () -> active[0] = false;
    }

    private s_2 run() throws FirebaseFirestoreException {
        List<Object[]> by = new ArrayList<>(orders);
        if (by.isEmpty() && inequality != null) {
            by.add(new Object[] {inequality, Direction.ASCENDING});
        }
        List<f_2> docs = new ArrayList<>();
        next:
        for (Map.Entry<String, Map<String, Object>> entry : db.documents(path).entrySet()) {
            for (Predicate<Map<String, Object>> filter : filters) {
                if (!filter.test(entry.getValue())) continue next;
            }
            for (Object[] order : by) {
                if (!entry.getValue().containsKey((String) order[0])) continue next;
            }
            docs.add(new f_2(entry.getKey(), entry.getValue()));
        }
        docs.sort((x, y) -> {
            for (Object[] order : by) {
                Integer c = compare(x.get((String) order[0]), y.get((String) order[0]));
                // Values of different kinds compare as equal here and fall through to the next
                // key, whereas Firestore orders them by a fixed type order.
                if (c != null && c != 0) return order[1] == Direction.DESCENDING ? -c : c;
            }
            // Ties always break by ascending id here, whereas Firestore breaks them by id in the
            // direction of the last orderBy.
            return x.getId().compareTo(y.getId());
        });
        return new s_2(docs);
    }

    /** Compares two field values of the same kind (numbers, Timestamp or Date, strings, booleans); null if they cannot be compared. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Integer compare(Object a, Object b) {
        if (a instanceof Date) a = new Timestamp((Date) a);
        if (b instanceof Date) b = new Timestamp((Date) b);
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            return Integer.signum(((Comparable) a).compareTo(b));
        }
        return Objects.equals(a, b) ? 0 : null;
    }
}
