/*
 * Shared constants and a helper that intersects two arrays into a String array.
 */
package net.selladex.reflect;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.ArrayList;

public final class Util {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Keeps the order of first, and any item repeated in first appears again; a null item in first
     * throws NullPointerException, and a non-String match throws ArrayStoreException.
     */
    public static Object[] intersect(Object[] first, Object[] second) {
        ArrayList result = new ArrayList();

        for (Object item : first) {
            for (Object candidate : second) {
                if (item.equals(candidate)) {
                    result.add(candidate);
                    break;
                }
            }
        }

        // The result array is always created as a String[].
        return result.toArray((Object[]) Array.newInstance(String.class, result.size()));
    }
}
