// Stand-in for a library's permission check under an obfuscated name; hands on to ContextCompat.
package ke;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class b0_2 {
    public static boolean a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
