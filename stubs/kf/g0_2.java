// Stand-in for the coroutine library's activity scope: the activity a block runs for.
package kf;

import android.app.Activity;

public final class g0_2 {
    public final Activity activity;

    private g0_2(Activity activity) {
        this.activity = activity;
    }

    public static g0_2 f(Activity activity) {
        return new g0_2(activity);
    }
}
