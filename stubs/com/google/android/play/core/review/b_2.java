// Stand-in for the Play review library's obfuscated review manager type.
package com.google.android.play.core.review;

import android.app.Activity;

import m8.p_2;

public interface b_2 {
    p_2 b();

    p_2 a(Activity activity, ReviewInfo reviewInfo);
}
