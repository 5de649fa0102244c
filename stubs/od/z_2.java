// Stand-in for the ads library's interstitial block run on save; plain: it shows no ad.
package od;

public final class z_2 implements Runnable {
    public final k_2 manager;

    public z_2(k_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
