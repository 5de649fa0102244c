// Stand-in for the logging library's front end under an obfuscated name; logs with android.util.Log.
package sg;

import android.util.Log;

public final class a_2 {
    public static final a_2 a = new a_2();

    public void a(String format, Object... args) {
        Log.d("AppLog", String.format(format, args));
    }
}
