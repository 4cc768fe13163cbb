/*
 * Keeps the activity and the ReviewManager, and when the info request succeeds it hands the
 * activity and the ReviewInfo to that manager's launchReviewFlow.
 */
package app.anatomy.mcqs;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Launches the in-app review flow once the review info has been obtained.
 */
public class ReviewInfoListener implements OnSuccessListener<ReviewInfo> {

    public final MainActivity activity;
    public final ReviewManager manager;

    public ReviewInfoListener(MainActivity activity, ReviewManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(ReviewInfo reviewInfo) {
        // The returned task is not observed, so whether the review was shown is not tracked here.
        manager.launchReviewFlow(activity, reviewInfo);
    }
}
