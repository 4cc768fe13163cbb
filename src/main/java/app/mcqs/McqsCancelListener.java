/*
 * Responds to a dialog button press by cancelling the dialog.
 */
package app.mcqs;

import android.content.DialogInterface;

public class McqsCancelListener implements DialogInterface.OnClickListener {

    public McqsCancelListener(Object listener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
