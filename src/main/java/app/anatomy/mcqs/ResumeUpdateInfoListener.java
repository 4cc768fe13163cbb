/*
 * Runs whenever update info arrives. Only the DOWNLOADED install status shows the activity's
 * snackbar again; every other status, including one still downloading, is ignored.
 */
package app.anatomy.mcqs;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * On resume: an update downloaded meanwhile shows the install snackbar again.
 */
public class ResumeUpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {

    public final MainActivity activity;

    public ResumeUpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called only for a task that succeeded, so a failed info request does nothing here.
     */
    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showUpdateSnackbar();
        }
    }
}
