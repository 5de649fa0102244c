// Stand-in for the Room runtime's CursorUtil (a renamed copy of Room; no registry serves it).
package roomutil;

import android.database.Cursor;

public final class CursorUtil {
    public static int getColumnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndex(name);
    }
}
