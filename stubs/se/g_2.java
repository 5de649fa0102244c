// Stand-in for the Kotlin runtime's empty coroutine context under its obfuscated name.
package se;

public final class g_2 implements f_2 {
    public static final g_2 c = new g_2();

    private g_2() {
    }
}
