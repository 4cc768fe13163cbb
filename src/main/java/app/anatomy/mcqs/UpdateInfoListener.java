/*
 * Starts a flexible update through the activity's update manager only when an update is available
 * and the flexible type is allowed; otherwise it does nothing.
 */
package app.anatomy.mcqs;

import android.content.IntentSender;
import android.util.Log;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts the flexible update flow (request code 33) when an update is available.
 */
public class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The activity hosts the flow, and request code 33 lets its result callback tell
                // this flow's result apart from others.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 33);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, under the tag MainActivity, and nothing retries
                // it.
                Log.e("MainActivity", "Update flow failed", e);
            }
        }
    }
}
