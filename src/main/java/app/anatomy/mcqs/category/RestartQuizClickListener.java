/*
 * Dialog button handler that calls showSummary on the fragment given at construction, whichever
 * button was pressed; it does not dismiss or cancel the dialog.
 */
package app.anatomy.mcqs.category;

import android.content.DialogInterface;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqsPracticeFragment;

public class RestartQuizClickListener implements DialogInterface.OnClickListener {
    public final McqsPracticeFragment fragment;

    public RestartQuizClickListener(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.showSummary();
    }

}
