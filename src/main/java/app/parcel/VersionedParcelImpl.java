/*
 * Serializes tagged fields over an Android Parcel. Each field is a header of size and id, followed
 * by its values. Writers call writeFieldId before each field, which first patches the previous
 * field's size, so closeField must also run after the last field. Readers call hasField with the
 * wanted id, which scans headers and leaves the parcel at that field's data for the following read
 * call. copy makes a nested view sharing the parcel and method caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import app.collection.ParcelMethodCache;

public final class VersionedParcelImpl extends VersionedParcel {
    public final String indent;
    public final int startPosition;
    public final int endPosition;
    public final Parcel parcel;
    /**
     * Maps each field id to the parcel position of its size slot, so closeField can go back and
     * fill it in.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id of the field being written, or -1 before the first writeFieldId, which makes closeField
     * do nothing.
     */
    public int openedPosition = -1;
    public int readKey = -1;
    /**
     * Position of the next unread header, advanced by each header's size.
     */
    public int readPosition;

    public VersionedParcelImpl(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ParcelMethodCache<String, Method>(), new ParcelMethodCache<String, Method>(), new ParcelMethodCache<String, Class>());
    }

    public VersionedParcelImpl(Parcel parcel, int start, int end, String indent, ParcelMethodCache<String, Method> read, ParcelMethodCache<String, Method> write, ParcelMethodCache<String, Class> classes) {
        super(read, write, classes);
        this.parcel = parcel;
        startPosition = start;
        endPosition = end;
        readPosition = start;
        this.indent = indent;
    }

    @Override
    public final VersionedParcelImpl copy() {
        // The child's end is the parent's end if no header has been read yet, otherwise the
        // parent's next header position. For example, a parent starting at 0 whose next header is
        // at 48 yields a child ending at 48.
        return new VersionedParcelImpl(parcel, parcel.dataPosition(), readPosition == startPosition ? endPosition : readPosition, indent + "  ", readMethods, writeMethods, classes);
    }

    @Override
    public final boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        // writeByteArray stores -1 for null, and any negative length is read back as null.
        int readInt = parcel.readInt();
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // Walks the field headers (size, id) until the requested field id is reached
    @Override
    public final boolean hasField(int fieldId) {
        // Example: headers (size 16, id 1) at 0 and (size 24, id 2) at 16. hasField(2) reads id 1
        // and moves readPosition to 16, then reads id 2 and moves it to 40. It then returns true
        // with the parcel positioned just past the second header.
        while (readPosition < endPosition) {
            int i = readKey;
            if (i == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, not numbers. A current id of 5 against a wanted
            // 3 gives "5" > "3", so the method returns false without reading further headers.
            if (String.valueOf(i).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            parcel.setDataPosition(readPosition);
            int readInt = parcel.readInt();
            readKey = parcel.readInt();
            readPosition += readInt;
        }
        return this.readKey == fieldId;
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(VersionedParcelImpl.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return parcel.readString();
    }

    @Override
    public final void writeFieldId(int fieldId) {
        closeField();
        openedPosition = fieldId;
        SparseIntArray sparseIntArray = positions;
        Parcel parcel = this.parcel;
        // The header is an int size slot followed by the int id, 8 bytes in all.
        sparseIntArray.put(fieldId, parcel.dataPosition());
        // Size placeholder, filled in by closeField
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] b) {
        Parcel parcel = this.parcel;
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, parcel, 0);
    }

    @Override
    public final void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String s) {
        parcel.writeString(s);
    }

    // Writes the size of the currently open field back into its header
    public void closeField() {
        // Example: a size slot at 100 with the current position at 140 writes 40 at 100, covering
        // the 8-byte header plus 32 bytes of data. The position is then restored to 140.
        int i = openedPosition;
        if (i >= 0) {
            int i2 = positions.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
    }
}
