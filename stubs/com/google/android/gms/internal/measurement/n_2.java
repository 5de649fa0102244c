// Stand-in for the measurement library's script callback under its obfuscated name.
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.ads.on2;

import java.util.List;

public interface n_2 {
    o_2 c(on2 environment, List<o_2> args);
}
