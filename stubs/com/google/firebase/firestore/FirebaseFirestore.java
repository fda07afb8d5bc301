// Stand-in for Firebase Firestore's FirebaseFirestore (library not served): a small in-memory document
// store. Each collection is read at first use from <collection>.json in the data folder (system
// property firestore.data, default stubs/data): an array of objects, the document id being the
// object's "id" value or its index, {"seconds": n} a Timestamp. A change of firestore.data empties
// the store, so the next read comes from the new folder. b() = getInstance(), a(path) = collection(path).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> store = new HashMap<>();
    private String folder;

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public static FirebaseFirestore b() {
        return INSTANCE;
    }

    public static void setLoggingEnabled(boolean enabled) {
        xb.k_2.a = enabled ? xb.k_2.a_2.DEBUG : xb.k_2.a_2.WARN;
    }

    /**
     * Accepts any string, whereas Firestore's collection() throws IllegalArgumentException for a
     * path with an even number of segments.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    public CollectionReference a(String path) {
        return collection(path);
    }

    /** A copy of the documents of a collection, id to fields, in file order. */
    synchronized Map<String, Map<String, Object>> documents(String collection) throws FirebaseFirestoreException {
        return new LinkedHashMap<>(live(collection));
    }

    synchronized void put(String collection, String id, Map<String, Object> data) throws FirebaseFirestoreException {
        live(collection).put(id, new HashMap<>(data));
    }

    private Map<String, Map<String, Object>> live(String collection) throws FirebaseFirestoreException {
        String dir = System.getProperty("firestore.data", "stubs/data");
        if (!dir.equals(folder)) {
            store.clear();
            folder = dir;
        }
        Map<String, Map<String, Object>> docs = store.get(collection);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            File file = new File(dir, collection + ".json");
            try {
                // A missing file gives an empty collection, like an unwritten Firestore
                // collection. An unreadable or malformed file makes every query and write on that
                // collection fail with FirebaseFirestoreException, because nothing is stored for
                // it.
                JSONArray array = file.exists() ? new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
                for (int i = 0; i < array.length(); i++) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> doc = (Map<String, Object>) value(array.getJSONObject(i));
                    docs.put(String.valueOf(doc.containsKey("id") ? doc.get("id") : i), doc);
                }
            } catch (Exception e) {
                throw new FirebaseFirestoreException("Cannot read " + file, e);
            }
            store.put(collection, docs);
        }
        return docs;
    }

    private static Object value(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.has("seconds")) {
                return new Timestamp(object.getLong("seconds"), object.optInt("nanoseconds"));
            }
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(value(((JSONArray) json).get(i)));
            }
            return list;
        }
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        return json == JSONObject.NULL ? null : json;
    }
}
