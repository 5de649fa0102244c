// Stand-in for the script environment under its obfuscated name in the ads library.
package com.google.android.gms.internal.ads;

import com.google.android.gms.internal.measurement.o_2;

public class on2 {
    // Every value here is already evaluated, so it is returned as is.
    public o_2 d(o_2 value) {
        return value;
    }
}
