/*
 * Handles a dialog button by cancelling that dialog, whichever button was pressed; the fragment
 * given at construction is not stored.
 */
package app.anatomy.mcqs.category;

import android.content.DialogInterface;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqsPracticeFragment;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {


    public CancelDialogClickListener(McqsPracticeFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
