// Stand-in for androidx.core's ResourcesCompat under an obfuscated name; hands on to it.
package g0;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class g_2 {
    public static Typeface b(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }
}
