/*
 * Receives the result of a request for review info. When the request succeeded, it launches the
 * in-app review flow on the main activity with that info. When the flow itself finishes, that
 * completion is handed to a new ReviewCompleteListener. The activity and review manager are both
 * fixed at construction.
 */
package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ralvatec.noteIt.home.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import review.ReviewCompleteListener;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;
    public final ReviewManager reviewManager;

    public ReviewFlowListener(MainActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        // Nothing happens when the task failed; the review info is read only inside this branch.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // The activity is passed so the review UI can be displayed over it.
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(new ReviewCompleteListener());
        }
    }
}
