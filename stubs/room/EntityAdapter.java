// Stand-in for the Room runtime's entity insertion/deletion adapters (a renamed copy of Room; no registry serves it).
package room;

import sqlite.SqlStatement;

public abstract class EntityAdapter extends SharedStatement {
    // The type only tells insert (1) from delete or update (0) adapters; nothing here depends on it.
    public EntityAdapter(RoomDatabase database, int type) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, Object entity);

    public void insert(Object entity) {
        SqlStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
