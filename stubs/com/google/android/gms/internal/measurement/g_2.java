// Stand-in for the measurement library's script error value under its obfuscated name.
package com.google.android.gms.internal.measurement;

public class g_2 implements o_2 {
    @Override
    public Boolean c0() {
        return false;
    }
}
