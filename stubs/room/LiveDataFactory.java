// Stand-in for the Room runtime's LiveData container (a renamed copy of Room; no registry serves it).
package room;

public class LiveDataFactory {
    public final RoomDatabase database;

    LiveDataFactory(RoomDatabase database) {
        this.database = database;
    }
}
