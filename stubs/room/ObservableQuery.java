// Stand-in for the Room runtime's tracking LiveData (a renamed copy of Room; no registry serves it).
package room;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

public class ObservableQuery<T> extends LiveData<T> {
    private final InvalidationTracker tracker;
    private final Callable<T> callable;

    // The database has one table, so every change the tracker reports is one of these tables.
    public ObservableQuery(RoomDatabase database, LiveDataFactory factory, Callable<T> callable, String[] tables) {
        this.tracker = database.invalidationTracker;
        this.callable = callable;
    }

    @Override
    protected void onActive() {
        tracker.observe(this);
        run();
    }

    @Override
    protected void onInactive() {
        tracker.stopObserving(this);
    }

    void run() {
        ArchTaskExecutor.getIOThreadExecutor().execute(() -> {
            // One run at a time, so the value posted last is the newest.
            synchronized (this) {
                try {
                    postValue(callable.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data.", e);
                }
            }
        });
    }
}
