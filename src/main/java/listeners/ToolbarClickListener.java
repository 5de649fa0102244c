/*
 * Opens the paywall from the main screen's toolbar. It passes main_toolbar as the source label and
 * -1 as the last argument.
 */
package listeners;

import android.view.View;

import com.ralvatec.noteIt.home.MainActivity;

import paywall.PaywallLauncher;

import analytics.Analytics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ToolbarClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The returned instance is not used. The call only obtains the shared Analytics instance
        // before the paywall launches.
        Analytics.Companion.getInstance();
        PaywallLauncher.Companion.launch(activity, "main_toolbar", -1);
    }
}
