package app.anatomy.mcqs;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Launches the in-app review flow once the review info has been obtained.
 */
public class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {

    public final MainActivity activity;
    public final ReviewManager manager;

    public ReviewInfoListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
