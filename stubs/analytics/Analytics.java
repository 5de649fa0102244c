// Stand-in for the rating library's analytics; keeps the rate state and logs events, sends nothing.
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ralvatec.noteIt.utilities.AppUtils;

public final class Analytics {
    public static final Companion Companion = new Companion();
    private static final Analytics INSTANCE = new Analytics();

    public final Preferences preferences = new Preferences();
    public final EventTracker eventTracker = new EventTracker();

    public static final class Companion {
        public Analytics getInstance() {
            return INSTANCE;
        }
    }

    public static final class Preferences {
        public void setRateUsState(String state) {
            AppUtils.application.getSharedPreferences("rate_prefs", Context.MODE_PRIVATE).edit().putString("rate_us_state", state).apply();
        }
    }

    public static final class EventTracker {
        public String lastEvent;

        public void sendEvent(String name, Bundle... params) {
            Log.i("Analytics", name);
            lastEvent = name;
        }
    }
}
