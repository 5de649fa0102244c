package listeners;

import com.ralvatec.noteIt.home.MainActivity;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewCompleteListener;

/**
 * Starts the in-app review flow once the review-info request task completes.
 */
public final class ReviewFlowListener implements m8.a_2<ReviewInfo> {
    public final MainActivity activity;
    /**
     * Stored as b_2, but the constructor only accepts d_2, so the cast below always holds.
     */
    public final com.google.android.play.core.review.b_2 reviewManager;

    public ReviewFlowListener(MainActivity activity, com.google.android.play.core.review.d_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void b(m8.p_2 task) {
        // Nothing happens when d() is false, and the review info is read only inside this branch.
        if (task.d()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.c();
            m8.p_2 flow = ((com.google.android.play.core.review.d_2) reviewManager).a(activity, reviewInfo);
            flow.a(new ReviewCompleteListener());
        }
    }
}
