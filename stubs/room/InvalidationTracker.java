// Stand-in for the Room runtime's InvalidationTracker (a renamed copy of Room; no registry serves it).
package room;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class InvalidationTracker {
    public final Map<String, Integer> tableIdLookup = new HashMap<>();
    public final LiveDataFactory liveDataFactory;

    private final Set<ObservableQuery<?>> observed = new CopyOnWriteArraySet<>();

    InvalidationTracker(RoomDatabase database, String[] tables) {
        for (int i = 0; i < tables.length; i++) {
            tableIdLookup.put(tables[i].toLowerCase(Locale.US), i);
        }
        liveDataFactory = new LiveDataFactory(database);
    }

    public String[] resolveViews(String[] names) {
        // The database has no views.
        return names;
    }

    void observe(ObservableQuery<?> query) {
        observed.add(query);
    }

    void stopObserving(ObservableQuery<?> query) {
        observed.remove(query);
    }

    // A committed change: every observed query runs again.
    void refresh() {
        for (ObservableQuery<?> query : observed) {
            query.run();
        }
    }
}
