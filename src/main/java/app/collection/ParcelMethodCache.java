package app.collection;

import androidx.collection.ArrayMap;

/**
 * Cache of the reflected read/write methods and classes that a VersionedParcel looks up by name.
 */
public class ParcelMethodCache<K, V> extends ArrayMap<K, V> {
}
