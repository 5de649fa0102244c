// Stand-in for the measurement library's script number value under its obfuscated name.
package com.google.android.gms.internal.measurement;

public class h_2 implements o_2 {
    public final double value;

    public h_2(double value) {
        this.value = value;
    }

    @Override
    public Boolean c0() {
        return !Double.isNaN(value) && value != 0;
    }
}
