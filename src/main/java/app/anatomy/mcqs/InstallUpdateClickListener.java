/*
 * A tap uses the activity's update manager to install an update that has finished downloading;
 * appUpdateManager must already be set when the tap comes.
 */
package app.anatomy.mcqs;

import android.view.View;

import com.garnero.anatomy_and_physiology.MainActivity;

/**
 * The update snackbar's Install action: completes the downloaded update.
 */
public class InstallUpdateClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InstallUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appUpdateManager.completeUpdate();
    }
}
