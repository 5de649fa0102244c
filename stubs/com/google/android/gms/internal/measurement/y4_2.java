// Stand-in for the measurement library's argument count checks under its obfuscated name.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class y4_2 {
    public static void h(String name, int n, List<?> args) {
        if (args.size() < n) {
            throw new IllegalArgumentException(name + " operation requires at least " + n + " parameters found " + args.size());
        }
    }

    public static void i(String name, int n, List<?> args) {
        if (args.size() > n) {
            throw new IllegalArgumentException(name + " operation requires at most " + n + " parameters found " + args.size());
        }
    }
}
