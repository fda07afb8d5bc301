/*
 * Keeps ResourceDecoder entries in named lists and remembers the order in which names were first
 * requested. listsFor creates or returns a name's list, and callers add entries to it.
 * findMatching walks the lists in that name order. Both methods synchronize on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class EntryRegistry {
    public final HashMap entriesByKey = new HashMap();
    /**
     * Names in first-request order; there are no duplicates because listsFor checks before adding.
     */
    public final ArrayList keyNames = new ArrayList();

    public static final class ConversionEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> decoder;

        public ConversionEntry(Class<T> cls, Class<R> cls2, ResourceDecoder<T, R> decoder) {
            this.dataClass = cls;
            this.resourceClass = cls2;
            this.decoder = decoder;
        }
    }

    /**
     * Returns the stored list itself, so additions made through it show up in later findMatching
     * calls.
     */
    public final synchronized List<ConversionEntry<?, ?>> listsFor(String str) {
        if (!this.keyNames.contains(str)) {
            this.keyNames.add(str);
        }
        List list = (List) this.entriesByKey.get(str);
        if (list == null) {
            list = new ArrayList<>();
            this.entriesByKey.put(str, list);
        }
        return list;
    }

    // Collects the distinct resource classes reachable from cls that are assignable to cls2, in key order.
    public final synchronized ArrayList findMatching(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = this.keyNames.iterator();
        while (it.hasNext()) {
            List list = (List) this.entriesByKey.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    ConversionEntry conversionEntry = (ConversionEntry) it2.next();
                    // An entry matches when its data class accepts cls and its resource class fits
                    // cls2; each resource class is added once, at its first match.
                    if (conversionEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(conversionEntry.resourceClass) && !arrayList.contains(conversionEntry.resourceClass)) {
                        arrayList.add(conversionEntry.resourceClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
