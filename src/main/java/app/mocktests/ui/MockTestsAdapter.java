/*
 * Lists saved mock tests as cards and turns taps into navigation or deletion. Each card shows its
 * position, title, question total and creation date. Tapping the title or date opens quiz settings
 * for that test; the edit icon reopens the create screen in edit mode; the delete icon asks for
 * confirmation before removing the test, its questions and its quiz details through the view
 * model's three repositories. Every action first checks AesCipherHelper.isConnected and stops when
 * it is false.
 */
package app.mocktests.ui;

import app.util.AesCipherHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;

import app.binding.CardItemBinding;
import app.data.model.NamedWordRecord;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class MockTestsAdapter extends RecyclerView.Adapter {

  public Context context;
  public List<NamedWordRecord> items;
  public MockTestsViewModel viewModel;

  public MockTestsAdapter(List<NamedWordRecord> items,
                          MockTestsViewModel viewModel) {
    this.items = items;
    this.viewModel = viewModel;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Kept for the dialogs, toasts, the connectivity check and the MainActivity cast in startQuiz.
    context = parent.getContext();

    CardItemBinding binding = CardItemBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);

    return new MockTestViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    ((MockTestViewHolder) holder).binding.numberView.setText(String.valueOf(position + 1));
    ((MockTestViewHolder)holder).binding.titleView.setText(items.get(position).title);
    ((MockTestViewHolder)holder).binding.totalView.setText(String.valueOf(items.get(position).totalQuestions));
    // The date line is set only when createdAt is present; a recycled holder keeps its previous
    // date otherwise, so it is cleared first.
    ((MockTestViewHolder) holder).binding.dateView.setText("");
    if (items.get(position). createdAt != null) {
      // The date is shown in RFC 1123 form in the device's default zone; if formatting throws, the
      // raw toString of createdAt is shown instead.
      try {
        ((MockTestViewHolder) holder).binding.dateView.setText(
                String.valueOf(DateTimeFormatter.RFC_1123_DATE_TIME.format(
                        items.get(position).createdAt.atZone(ZoneId.systemDefault()))));
      } catch(Exception e) {
        ((MockTestViewHolder) holder).binding.dateView.setText(
                items.get(position).createdAt.toString());
      }
    }
  }

  public class MockTestViewHolder extends RecyclerView.ViewHolder {

    public CardItemBinding binding;

    public MockTestViewHolder(@NonNull CardItemBinding binding) {
      super(binding.cardView);
      this.binding = binding;

      // Tapping either the title or the date starts the same quiz.
      binding.titleView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startQuiz(MockTestViewHolder.this);
        }
      });
      binding.dateView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startQuiz(MockTestViewHolder.this);
        }
      });
      binding.editView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Nothing happens when AesCipherHelper.isConnected returns false for the context.
          if (!AesCipherHelper.isConnected(context)) {
            return;
          }

          Bundle bundle = new Bundle();
          // Uses the same id and title keys as startQuiz, with a different flag marking edit mode.
          bundle.putBoolean("is_editing_mock_test", true);
          // The mockTestId field is passed as the mock test id.
          bundle.putInt("mock_test_id", getAdapter().items.get(getAdapterPosition()).mockTestId);
          bundle.putString("mock_test_title",
                  getAdapter().items.get(getAdapterPosition()).title);

          // setPopUpTo with inclusive false clears the back stack down to, but not including, the
          // mock tests list, so Back returns to it.
          Navigation.findNavController(binding.cardView)
                  .navigate(R.id.createMockTestFragment, bundle,
                          new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());
        }
      });
      binding.deleteView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if (!AesCipherHelper.isConnected(context)) {
            return;
          }

          // Captured now so the Yes handler deletes the test that was tapped, even if the list
          // changes while the dialog is open.
          final int mockTestId = getAdapter().items.get(getAdapterPosition()).mockTestId;

          AlertDialog.Builder builder = new AlertDialog.Builder(context);
          builder.setTitle(R.string.app_name);
          builder.setIcon(R.mipmap.ic_launcher);
          String message = "Are you sure, you want to delete the mock test \""
                  + getAdapter().items.get(getAdapterPosition()).title + "\" and all of its" +
                  " related quiz scores/reports?";
          builder.setMessage(message);
          // The dialog can then be closed only through Yes or No.
          builder.setCancelable(false);

          DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

              // Removes the test, its questions and its quiz details by id in that order; the
              // adapter's list is not changed here.
              getAdapter().viewModel.mockTestRepository.deleteMockTest(mockTestId);
              getAdapter().viewModel.questionRepository.deleteQuestions(mockTestId);
              getAdapter().viewModel.progressRepository.deleteQuizDetails(mockTestId);

              Toast toast = Toast.makeText(
                      getAdapter().context, "Mock test deleted successfully!", Toast.LENGTH_SHORT);
              // Sits 250 pixels up from the bottom edge, centred horizontally.
              toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
              toast.show();
            }
          };

          builder.setPositiveButton("Yes", onClickListener);
          DialogInterface.OnClickListener onNo = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.cancel();
            }
          };
          builder.setNegativeButton("No", onNo);

          builder.create().show();
        }
      });
    }

    /**
     * Passes the id, the title and a file name built from the id, so id 7 gives "mock_test_7".
     */
    public void startQuiz(MockTestViewHolder holder) {
      if (!AesCipherHelper.isConnected(holder.getAdapter().context)) {
        return;
      }
      Bundle bundle = new Bundle();
      bundle.putBoolean("is_quiz_for_mock_tests", true);
      bundle.putInt("mock_test_id",
              holder.getAdapter().items.get(holder.getAdapterPosition()).mockTestId);
      bundle.putString("mock_test_title",
              holder.getAdapter().items.get(holder.getAdapterPosition()).title);
      bundle.putString("mock_test_file_name", "mock_test_"
              + holder.getAdapter().items.get(holder.getAdapterPosition()).mockTestId);

      Navigation.findNavController(holder.binding.cardView)
              .navigate(R.id.quizSettingsFragment, bundle,
                      new NavOptions.Builder().setPopUpTo(R.id.mockTestsFragment, false).build());

      ((MainActivity) holder.getAdapter().context).showInterstitialIfDue();
    }

    private MockTestsAdapter getAdapter() {
      return MockTestsAdapter.this;
    }
  }
}
