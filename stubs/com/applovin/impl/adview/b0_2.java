// Stand-in for a string concatenation helper R8 left in the ads library.
package com.applovin.impl.adview;

public final class b0_2 {
    public static String a(String first, String second) {
        return first + second;
    }
}
