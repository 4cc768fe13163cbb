/*
 * Shows a mock test's chapter breakdown as numbered rows of chapter name, question count and
 * percentage weight, read from a list of QuestionSummary items like those the summary tasks build.
 * It reads the given list at each bind and keeps no other state.
 */
package app.mocktests.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FourTextBinding;
import app.mocktests.ui.CreateMockTestViewModel.QuestionSummary;

import java.util.List;

public class SummaryAdapter extends RecyclerView.Adapter {

  public List<QuestionSummary> items;

  public SummaryAdapter(List<QuestionSummary> items) {
    // The list is held, not copied, so later changes to it show once the adapter is told to
    // rebind.
    this.items = items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    FourTextBinding binding = FourTextBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
    return  new SummaryViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    ((SummaryViewHolder) holder).binding.numberText.setText(String.valueOf(position + 1));
    ((SummaryViewHolder) holder).binding.chapterText.setText(items.get(position).name);
    ((SummaryViewHolder) holder).binding.questionCountText.setText(
            String.valueOf(items.get(position).questionCount));
    ((SummaryViewHolder) holder).binding.weightText.setText(
            String.format("%.2f", items.get(position).weight) + "%");
  }

  public class SummaryViewHolder extends RecyclerView.ViewHolder {

    public FourTextBinding binding;

    public SummaryViewHolder(@NonNull FourTextBinding binding) {
      // binding.root is the row view this holder wraps.
      super(binding.root);
      this.binding = binding;
    }
  }
}
