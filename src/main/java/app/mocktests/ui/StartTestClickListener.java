/*
 * Checks how many chapters are picked when the next button is tapped, and either explains the
 * limit in an alert or starts question loading. With 2 to 15 chapters it shows progress and runs
 * RandomQuestionsLoader on a new thread; otherwise nothing is loaded and the selection is left
 * unchanged.
 */
package app.mocktests.ui;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garnero.anatomy_and_physiology.R;

public class StartTestClickListener implements View.OnClickListener {

  public final CategorySelectionAdapter adapter;

  public StartTestClickListener(CategorySelectionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {

    boolean showAlert = false;
    String alertMessage = "";

    // Zero or one chapter fails; with the 90-question split, 2 chapters give 45 each and 15 give
    // 6.
    if (adapter.selectedItems.size() <= 1) {
      showAlert = true;
      alertMessage = "Select minimum 2 categories at least!";
    } else if (adapter.selectedItems.size() > 15) {
      showAlert = true;
      alertMessage = "Maximum 15 categories can be selected!";
    }

    if (showAlert) {
      // Uses the context saved in onCreateViewHolder, which is set once the list has created a
      // card.
      AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
      builder.setTitle(R.string.app_name);
      builder.setIcon(R.mipmap.ic_launcher);
      builder.setMessage(alertMessage);
      builder.setCancelable(false);

      DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.cancel();
        }
      };

      builder.setPositiveButton("OK", onClickListener);

      builder.create().show();

    } else {

      // progressVisibility is set to VISIBLE before loading starts and to GONE once the loader
      // finishes on the handler.
      adapter.viewModel.progressVisibility.setValue(View.VISIBLE);

      // A plain thread with no lifecycle tie; its results come back through the adapter's handler.
      new Thread(new RandomQuestionsLoader(adapter)).start();
    }
  }
}
