// Stand-in for the Room runtime's SharedSQLiteStatement (a renamed copy of Room; no registry serves it).
package room;

import sqlite.SqlStatement;

public abstract class SharedStatement {
    private final RoomDatabase database;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    // A fresh statement per use; release closes it.
    public SqlStatement acquire() {
        return new SqlStatement(database.db().compileStatement(createQuery()));
    }

    public void release(SqlStatement statement) {
        statement.close();
    }
}
