package app.mcqs;

import android.content.DialogInterface;

import com.garnero.anatomy_and_physiology.ui.home.McqsFragmentListener;

public class McqsCancelListener implements DialogInterface.OnClickListener {

    public McqsCancelListener(McqsFragmentListener listener) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Cancelling the dialog is the only effect; the listener given to the constructor is not
        // kept.
        dialogInterface.cancel();
    }

}
