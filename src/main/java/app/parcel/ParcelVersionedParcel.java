/*
 * Stores versioned fields in an Android Parcel as a (size, id) header followed by the value.
 * Writers call writeFieldIndex before each field, which back-fills the previous field's size
 * through closeField; readers call hasFieldId, which skips whole fields by their size until the
 * wanted id, leaving the parcel at that field's value. createChild gives a nested object the same
 * parcel and maps, bounded to the current field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    public final String indent;
    public final Parcel parcel;
    /**
     * Offset of the next unread field header; starts at startPosition.
     */
    public int position;
    /**
     * -1 until a header has been read.
     */
    public int nextFieldId = -1;
    public final int endPosition;
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 while no field has been opened for writing.
     */
    public int pendingFieldIndex = -1;
    public final int startPosition;
    @Override
    public ParcelVersionedParcel createChild() {
        // Before any field is read the child may use the whole range; afterwards it stops at the
        // end of the current field.
        return new ParcelVersionedParcel(this.parcel, this.parcel.dataPosition(), this.position == this.startPosition ? this.endPosition : this.position, this.indent + "  ", this.readMethodMap, this.writeMethodMap, this.readClassMap);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // A negative length is the null marker written by writeByteArray.
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        this.parcel.readByteArray(data);
        return data;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public boolean hasFieldId(int i) {
        // Walks the field headers (size, id) until the requested id is found or passed
        while (true) {
            if (this.position >= this.endPosition) {
                return this.nextFieldId == i;
            }
            int nextFieldId = this.nextFieldId;
            if (nextFieldId == i) {
                return true;
            }
            if (String.valueOf(nextFieldId).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            // Example: a header at 100 holding size 12 (8 header bytes plus a 4-byte int) moves
            // position to 112, the next header, and leaves the parcel at 108, the value.
            this.parcel.setDataPosition(this.position);
            int fieldSize = this.parcel.readInt();
            this.nextFieldId = this.parcel.readInt();
            this.position += fieldSize;
        }
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    @Override
    public void writeFieldIndex(int fieldId) {
        // Closing first means each new header also finishes the previous field; the last field's
        // size stays 0 until closeField is called once more.
        closeField();
        this.pendingFieldIndex = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // The 0 is a placeholder that closeField overwrites with the field's total length.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] data) {
        if (data != null) {
            this.parcel.writeInt(data.length);
            this.parcel.writeByteArray(data);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, this.parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }

    // Back-fills the size of the field that is still open
    public void closeField() {
        int fieldIndexPos = this.pendingFieldIndex;
        if (fieldIndexPos >= 0) {
            int position = this.positions.get(fieldIndexPos);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(position);
            // Size is measured from the header start, so it includes the 8 header bytes, as
            // hasFieldId expects when it adds it to position.
            this.parcel.writeInt(dataPosition - position);
            this.parcel.setDataPosition(dataPosition);
        }
    }
    public ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix, SimpleArrayMap<String, Method> readMethodMap, SimpleArrayMap<String, Method> writeMethodMap, SimpleArrayMap<String, Class> readClassMap) {
        super(readMethodMap, writeMethodMap, readClassMap);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.position = this.startPosition;
        this.indent = prefix;
    }

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with empty method and
        // class maps.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Method>(), new SimpleArrayMap<String, Class>());
    }
}
