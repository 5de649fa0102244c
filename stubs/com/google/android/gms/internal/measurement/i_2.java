// Stand-in for the measurement library's script method value under its obfuscated name.
package com.google.android.gms.internal.measurement;

public interface i_2 extends o_2, n_2 {
    @Override
    default Boolean c0() {
        return true;
    }
}
