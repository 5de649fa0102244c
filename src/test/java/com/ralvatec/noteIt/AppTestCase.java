package com.ralvatec.noteIt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.ralvatec.noteIt.database.NoteDatabase;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: each test gets its own database, and waits for background work.
 * The database and the view model factory are per process, so both are dropped before each test.
 */
public abstract class AppTestCase {

    @Before
    public void freshDatabase() throws Exception {
        for (Field instance : new Field[]{NoteDatabase.class.getDeclaredField("instance"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // As on a device, the public folders lie in external storage; one folder for all tests,
        // as FileProvider keeps its roots for the process.
        Path external = Paths.get("target", "external-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
    }

    /**
     * Runs the main looper until the condition holds, for work a background thread posts back.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 5 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
