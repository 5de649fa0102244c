// Stand-in for the rating library's review-flow completion listener; only records the completion.
package review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewCompleteListener implements OnCompleteListener<Void> {
    public static boolean completed;

    @Override
    public void onComplete(Task<Void> task) {
        completed = true;
    }
}
