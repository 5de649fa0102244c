// Stand-in for the ads library's app-start manager; hands on to od.k_2.
package appstart;

public final class AppStartManager {
    public static final Companion Companion = new Companion();
    private static final AppStartManager INSTANCE = new AppStartManager();

    public void ignoreNextAppStart() {
        od.k_2.a_2.a().g();
    }

    public static final class Companion {
        public AppStartManager getInstance() {
            return INSTANCE;
        }
    }
}
