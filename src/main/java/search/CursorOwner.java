/*
 * Abstract base with one public, mutable field that subclasses and callers read and replace
 * directly.
 */
package search;

import android.database.Cursor;

/**
 * Holds the cursor that an adapter currently shows; null until one is set.
 */
public abstract class CursorOwner {
    public Cursor cursor;
}
