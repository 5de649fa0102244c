// Stand-in for the measurement library's script value interface under its obfuscated name.
package com.google.android.gms.internal.measurement;

public interface o_2 {
    // The value's truthiness.
    Boolean c0();
}
