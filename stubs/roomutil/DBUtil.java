// Stand-in for the Room runtime's DBUtil (a renamed copy of Room; no registry serves it).
package roomutil;

import android.database.Cursor;

import room.RoomDatabase;
import room.SqlQuery;

public final class DBUtil {
    // The cursor is never copied, so maybeCopy is not used.
    public static Cursor query(RoomDatabase database, SqlQuery query, boolean maybeCopy) {
        return database.query(query);
    }
}
