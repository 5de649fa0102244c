// Stand-in for androidx.core's ViewCompat under an obfuscated name; hands on to it.
package q0;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class e0_2 {
    // Animators by view; nothing here creates one, so it stays null.
    public static WeakHashMap<View, p0_2> a;

    public static final class i_2 {
        public static void s(View view, float elevation) {
            ViewCompat.setElevation(view, elevation);
        }
    }
}
