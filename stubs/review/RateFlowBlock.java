// Stand-in for the rating library's review-flow block; hands on to the Play review stand-in.
package review;

import android.app.Activity;

import com.google.android.play.core.review.d_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RateFlowBlock implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final Continuation continuation;
    public final boolean isRelaunch;

    public RateFlowBlock(Activity activity, Continuation continuation, boolean isRelaunch) {
        this.activity = activity;
        this.continuation = continuation;
        this.isRelaunch = isRelaunch;
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        d_2 reviewManager = new d_2(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new ReviewCompleteListener());
            }
        });
        return null;
    }
}
