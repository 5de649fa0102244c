package app.parcel;

import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the parcels that store fields by id; the maps are handed on to each child.
 */
public abstract class VersionedParcel {
    protected final SimpleArrayMap<String, Method> readMethodMap;
    protected final SimpleArrayMap<String, Method> writeMethodMap;
    protected final SimpleArrayMap<String, Class> readClassMap;

    public VersionedParcel(SimpleArrayMap<String, Method> readMethodMap, SimpleArrayMap<String, Method> writeMethodMap, SimpleArrayMap<String, Class> readClassMap) {
        this.readMethodMap = readMethodMap;
        this.writeMethodMap = writeMethodMap;
        this.readClassMap = readClassMap;
    }

    public abstract VersionedParcel createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    // Moves to the field with this id; false when the parcel has none.
    public abstract boolean hasFieldId(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    // Starts the field with this id.
    public abstract void writeFieldIndex(int fieldId);

    public abstract void writeBoolean(boolean val);

    public abstract void writeByteArray(byte[] data);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String str);
}
