// Stand-in for the Play review library's obfuscated review manager; hands on to FakeReviewManager.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.testing.FakeReviewManager;

import m8.p_2;

public final class d_2 implements b_2 {
    private final FakeReviewManager manager;

    public d_2(Context context) {
        manager = new FakeReviewManager(context);
    }

    // Requests the review info.
    @Override
    public p_2 b() {
        return new p_2(manager.requestReviewFlow());
    }

    // Launches the review flow.
    @Override
    public p_2 a(Activity activity, ReviewInfo reviewInfo) {
        return new p_2(manager.launchReviewFlow(activity, reviewInfo));
    }
}
