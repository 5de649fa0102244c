// Stand-in for the Play review library's review manager under its obfuscated name; with no Play
// Store here, the library's FakeReviewManager runs the flow.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

public final class d_2 extends FakeReviewManager {
    public d_2(Context context) {
        super(context);
    }
}
