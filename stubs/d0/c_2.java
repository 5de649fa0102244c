// Stand-in for androidx.core's ActivityCompat under an obfuscated name; hands on to it.
package d0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class c_2 {
    public static void d(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
