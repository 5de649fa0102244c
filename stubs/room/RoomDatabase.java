// Stand-in for the Room runtime's RoomDatabase (a renamed copy of Room; no registry serves it).
package room;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class RoomDatabase {
    public final InvalidationTracker invalidationTracker;

    private final SQLiteOpenHelper helper;
    // Only touched inside a transaction, which one thread holds at a time.
    private long changesAtBegin;
    private boolean successful;

    protected RoomDatabase(SQLiteOpenHelper helper, String... tables) {
        this.helper = helper;
        invalidationTracker = new InvalidationTracker(this, tables);
    }

    SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public Cursor query(SqlQuery query) {
        return db().rawQuery(query.sql, null);
    }

    public void assertNotSuspendingTransaction() {
        // No coroutines here, so no transaction can be suspended.
    }

    public void beginTransaction() {
        db().beginTransaction();
        changesAtBegin = changes();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
        successful = true;
    }

    public void endTransaction() {
        boolean changed = successful && changes() != changesAtBegin;
        successful = false;
        db().endTransaction();
        if (changed) {
            invalidationTracker.refresh();
        }
    }

    private long changes() {
        return DatabaseUtils.longForQuery(db(), "SELECT total_changes()", null);
    }
}
