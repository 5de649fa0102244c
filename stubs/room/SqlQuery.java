// Stand-in for the Room runtime's RoomSQLiteQuery (a renamed copy of Room; no registry serves it).
package room;

public class SqlQuery {
    public final String sql;

    private SqlQuery(String sql) {
        this.sql = sql;
    }

    // The project's queries take no arguments, so only the text is kept.
    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(sql);
    }

    public void release() {
        // Queries are not pooled; nothing to give back.
    }
}
