// Stand-in for the ads library's ad manager; no registry serves it. Plain: no ads are loaded.
package od;

public final class k_2 {
    public final Flags l = new Flags();
    // set when the next app start must not show an app-open ad
    public boolean ignoreNextAppStart;

    public void g() {
        ignoreNextAppStart = true;
    }

    public static final class Flags {
        public boolean g;
    }

    public static final class a_2 {
        private static final k_2 INSTANCE = new k_2();

        public static k_2 a() {
            return INSTANCE;
        }
    }
}
