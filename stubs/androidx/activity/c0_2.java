// Stand-in for a string builder helper R8 left in androidx.activity; not in the served library.
package androidx.activity;

public final class c0_2 {
    public static String c(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
