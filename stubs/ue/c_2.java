// Stand-in for the Kotlin runtime's continuation implementation under its obfuscated name.
package ue;

import se.d_2;

public abstract class c_2 extends a_2 {
    // No context here carries an interceptor, so the continuation runs as itself.
    public d_2 intercepted() {
        return this;
    }
}
