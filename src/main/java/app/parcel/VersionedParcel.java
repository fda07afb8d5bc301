/*
 * Declares the abstract stream of tagged fields that subclasses implement. The three caches map
 * names to reflected read methods, write methods and classes, so each lookup by name is done once
 * and then reused.
 */
package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import app.collection.ParcelMethodCache;

/**
 * A stream of tagged fields: writeFieldId opens a field, hasField seeks one, and the typed reads and
 * writes move its payload. The caches are shared with every sub-parcel made by copy.
 */
public abstract class VersionedParcel {
    protected final ParcelMethodCache<String, Method> readMethods;
    protected final ParcelMethodCache<String, Method> writeMethods;
    protected final ParcelMethodCache<String, Class> classes;

    /**
     * The caches are stored as given and not copied, so a parcel made by copy can hand the same
     * maps on.
     */
    public VersionedParcel(ParcelMethodCache<String, Method> readMethods, ParcelMethodCache<String, Method> writeMethods, ParcelMethodCache<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract VersionedParcel copy();

    public abstract boolean hasField(int fieldId);

    /**
     * Each typed write belongs to the field opened by the last writeFieldId, so the id has to be
     * written before its payload.
     */
    public abstract void writeFieldId(int fieldId);

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] b);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String s);
}
