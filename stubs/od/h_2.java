// Stand-in for the billing library's purchase check; unpaid unless a test sets it.
package od;

public final class h_2 {
    public static boolean purchased;

    public static boolean c() {
        return purchased;
    }
}
