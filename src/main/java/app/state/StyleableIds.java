/*
 * Holds three public static int arrays of fixed ids, with five, one and one entries. Because they
 * are arrays, their contents can still be changed at run time.
 */
package app.state;

public final class StyleableIds {
    public static final int[] attributeIds = {16842755, 2130968579, 2130969007, 2130969008, 2130969851};
    public static final int[] secondaryAttributeIds = {2130969548};
    public static final int[] tertiaryAttributeIds = {2130969181};
}
