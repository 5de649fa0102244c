// Stand-in for kotlinx.coroutines' completable deferred under its obfuscated name.
package kf;

public final class p_2 {
    public boolean completed;
    public Object value;

    // active: whether the job starts active; nothing here waits on it.
    public p_2(boolean active) {
    }

    // Completes with value; later calls change nothing.
    public void P(Object value) {
        if (!completed) {
            completed = true;
            this.value = value;
        }
    }
}
