/*
 * A set of objects stored in one power-of-two array using open addressing with linear probing. add
 * hashes by multiplying by INT_PHI and folding the high half into the low half, probes to a free
 * slot or a duplicate, and doubles the table when size reaches three quarters of capacity.
 * removeAndShift deletes by shifting later entries back, so no probe chain is ever broken by a
 * gap.
 */
package util.concurrent;

public final class OpenHashSet<T> {
    private static final int INT_PHI = 0x9E3779B9;


    public T[] table;


    public int mask;


    public int size;

    public int threshold;

    public OpenHashSet() {

        // Rounds 15 up to the next power of two: 1 << (32 - 28) = 16, which gives mask 15 and
        // threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity - 1;
        threshold = (int) (0.75f * capacity);
        table = (T[]) new Object[capacity];

    }

    public void add(Object o) {
        T[] a = table;
        int mask = this.mask;

        // A null argument throws NullPointerException here; equal objects stop at the first match,
        // so duplicates are never stored twice.
        int h = o.hashCode() * INT_PHI;
        int point = (h ^ (h >>> 16)) & mask;
        T curr = a[point];
        if (curr != null) {
            if (curr.equals(o)) {
                return;
            }
            for (; ; ) {
                point = (point + 1) & mask;
                curr = a[point];
                if (curr == null) {
                    break;
                }
                if (curr.equals(o)) {
                    return;
                }
            }
        }
        a[point] = (T) o;
        int s = size + 1;
        size = s;
        // For example, the 12th entry in a 16-slot table makes size 12 reach threshold 12, so the
        // table grows to 32 slots with threshold 24.
        if (s >= threshold) {
            T[] t = table;
            int length = t.length;

            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            T[] u = (T[]) new Object[newCapacity];
            int remaining = s;
            // Scans the old table downward from its end and stops after exactly size entries are
            // found, so any empty slots left at the bottom are never visited.
            while (remaining --> 0) {
                for (; ; ) {
                    if (t[--length] != null) {
                        break;
                    }
                }

                T key = t[length];
                int e = key.hashCode() * INT_PHI;
                int slot = (e ^ (e >>> 16)) & newMask;
                if (u[slot] != null) {
                    for (; ; ) {
                        slot = (slot + 1) & newMask;
                        if (u[slot] == null) {
                            break;
                        }
                    }
                }
                u[slot] = key;
            }

            this.mask = newMask;
            threshold = (int) (newCapacity * 0.75f);
            table = u;
        }
    }

    /**
     * pos must hold the entry being removed, and mask and a must belong to the current table; size
     * drops by one before the shift starts.
     */
    public void removeAndShift(int pos, int mask, Object[] a) {
        for (size--; ; ) {
            int next;
            T o;

            for (next = pos + 1; ; next++) {
                next &= mask;
                o = (T) a[next];

                if (o == null) {
                    a[pos] = null;
                    return;
                }
                int h = o.hashCode() * INT_PHI;
                int slot = (h ^ (h >>> 16)) & mask;
                // An entry moves back into pos only when its home slot is not in the wrapped range
                // (pos, next]; for example, with mask 15, pos 14 and next 0, an entry at home 14
                // moves to 14.
                if (pos <= next) {
                    if (pos >= slot || slot > next) {
                        break;
                    }
                } else {
                    if (pos >= slot && slot > next) {
                        break;
                    }
                }
            }

            a[pos] = o;
            pos = next;
        }
    }
}
