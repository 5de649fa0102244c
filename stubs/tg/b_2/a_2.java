// Stand-in for the styled toast library under an obfuscated name; shows a plain Toast.
package tg.b_2;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Toast;

public final class a_2 {
    // A plain Toast takes neither style nor font, so both are unused.
    public static void a(Activity activity, String title, String message, String style, Typeface font) {
        Toast.makeText(activity, title + "\n" + message, Toast.LENGTH_SHORT).show();
    }
}
