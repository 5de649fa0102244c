// Stand-in for the ads library's helper that runs an ad block for an activity.
package ke;

import android.app.Activity;

public final class c_2 {
    public static void a(Activity activity, Runnable block) {
        block.run();
    }
}
