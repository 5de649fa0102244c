/*
 * Writes fields by id into one Parcel, including a nested child parcel, then reads the Parcel back
 * from the start. The reads check that hasFieldId finds fields by id, skips fields that are not
 * asked for, and stops a child at its own end.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import com.ralvatec.noteIt.AppTestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest extends AppTestCase {
    @Test
    public void fieldsReadBackByIdWithChild() {
        Parcel parcel = Parcel.obtain();
        ParcelVersionedParcel out = new ParcelVersionedParcel(parcel);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        out.writeFieldIndex(1);
        out.writeInt(7);
        out.writeFieldIndex(2);
        out.writeBoolean(true);
        // A null array is written and must read back as null, not as an empty array.
        out.writeByteArray(null);
        out.writeByteArray(new byte[]{1, 2});
        out.writeCharSequence("cs");
        out.writeParcelable(bundle);
        out.writeFieldIndex(3);
        ParcelVersionedParcel child = out.createChild();
        child.writeFieldIndex(1);
        child.writeString("in");
        child.closeField();
        out.writeFieldIndex(5);
        out.writeInt(9);
        out.closeField();

        parcel.setDataPosition(0);
        ParcelVersionedParcel in = new ParcelVersionedParcel(parcel);
        // No field 0 was written, so the lookup fails, yet field 2 is still found after it,
        // skipping field 1 unread.
        assertFalse(in.hasFieldId(0));
        assertTrue(in.hasFieldId(2));
        assertTrue(in.readBoolean());
        assertNull(in.readByteArray());
        assertArrayEquals(new byte[]{1, 2}, in.readByteArray());
        assertEquals("cs", in.readCharSequence().toString());
        assertEquals("v", ((Bundle) in.readParcelable()).getString("k"));
        assertTrue(in.hasFieldId(3));
        VersionedParcel sub = in.createChild();
        assertTrue(sub.hasFieldId(1));
        assertEquals("in", sub.readString());
        // Field 5 follows the child's closeField, so the child reports it missing while the outer
        // parcel still finds it.
        assertFalse(sub.hasFieldId(5));
        assertTrue(in.hasFieldId(5));
        assertEquals(9, in.readInt());
        // Past the last field, any further id is reported missing.
        assertFalse(in.hasFieldId(6));
    }
}
