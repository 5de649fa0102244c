// Stand-in for the billing library's paywall launcher; opens the plain StartLikeProActivity.
package paywall;

import android.app.Activity;
import android.content.Intent;

import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

public final class PaywallLauncher {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void launch(Activity activity, String source, int theme) {
            activity.startActivity(new Intent(activity, StartLikeProActivity.class).putExtra("source", source));
        }
    }
}
