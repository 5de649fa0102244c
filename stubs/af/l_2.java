// Stand-in for the Kotlin runtime's intrinsics (parameter null check) under its obfuscated name.
package af;

public final class l_2 {
    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
