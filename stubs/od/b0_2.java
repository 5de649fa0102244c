// Stand-in for the ads library's "interstitial on next activity" block; plain: it shows no ad.
package od;

public final class b0_2 implements Runnable {
    public final k_2 manager;

    public b0_2(k_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
    }
}
