// Stand-in for the Kotlin runtime's base continuation of suspend lambdas under its obfuscated name.
package ue;

import se.d_2;

public abstract class a_2 implements d_2 {
    // A suspend lambda overrides the create it supports, as in the Kotlin runtime.
    public d_2 create(d_2 completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public d_2 create(Object value, d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
