// Stand-in for androidx.core's ContextCompat under an obfuscated name; hands on to it.
package e0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
