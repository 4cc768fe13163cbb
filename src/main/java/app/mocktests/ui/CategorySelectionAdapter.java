/*
 * Shows a searchable list of chapters as checkable cards and tracks which ones the user picks for
 * a new mock test. The filter rebuilds visibleItems from the full copy in allItems and records the
 * search text so binding can highlight it. Checkbox clicks add or remove chapters in both
 * selectedItems and selectedIds, and enable the next button while any remain. The next button goes
 * to StartTestClickListener, which can start RandomQuestionsLoader on another thread; that loader
 * reads each picked chapter through loadQuestions and reports back through handler.
 */
package app.mocktests.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.text.HtmlCompat;

import app.anatomy.mcqs.category.ChapterInfo;
import app.binding.CheckableCardBinding;
import app.crypto.DesKeys;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CategorySelectionAdapter extends RecyclerView.Adapter
implements Filterable {

  /**
   * Source list for the filter; it is a separate copy, so clearing visibleItems does not empty it.
   */
  public List<ChapterInfo> allItems;
  /**
   * Same list object that was passed to the constructor, so publishResults clearing and refilling
   * it changes the caller's list too.
   */
  public List<ChapterInfo> visibleItems;
  public List<ChapterInfo> selectedItems;
  public CreateMockTestViewModel viewModel;
  public Handler handler;
  public Button nextButton;
  /**
   * Ids of the ticked chapters; onBindViewHolder reads it to restore checkbox state after
   * recycling or filtering.
   */
  public Map<Integer, Boolean> selectedIds;
  public Context context;
  /**
   * Search text as typed, untrimmed, and null when the filter text is empty.
   */
  public String query;

  public CategorySelectionAdapter(List<ChapterInfo> items, CreateMockTestViewModel viewModel,
                                  Button nextButton) {

    visibleItems = items;
    allItems = new ArrayList<>(items);
    selectedItems = new ArrayList<>();
    this.viewModel = viewModel;
    this.nextButton = nextButton;
    // Handler() binds to the looper of the thread that constructs the adapter; background tasks
    // post their UI work to it.
    this.handler = new Handler();
    this.selectedIds = new HashMap<>();
  }

  @Override
  public int getItemCount() {
    return visibleItems.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // Kept for loadQuestions and the alert dialogs, so loadQuestions needs at least one holder to
    // have been created first.
    context = parent.getContext();

    // Set on every holder creation; each call replaces the previous listener with an equivalent
    // one.
    nextButton.setOnClickListener(new StartTestClickListener(this));

    CheckableCardBinding binding = CheckableCardBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);

    return new CategoryViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    String item = visibleItems.get(position).title;

    if (query != null && query.length() > 0) {

      // Only the first case-insensitive match picks the text, but replace then wraps every
      // occurrence with that exact casing: title "Heart and heart valves" with query "heart" gives
      // start 0, end 5 and text "Heart", so only the capitalized word is coloured.
      final int startPos = item.toLowerCase().indexOf(query.toLowerCase());
      final int endPos = startPos + query.length();
      if (startPos != -1) {
        String selectedText = item.substring(startPos, endPos);
        item = item.replace(selectedText, "<font color='#FFEB3B'>" +
                selectedText + "</font>");
      }
    }

    ((CategoryViewHolder) holder).binding.counterText.setText(String.valueOf(position + 1));

    ((CategoryViewHolder)holder).binding.titleText.setText(
              HtmlCompat.fromHtml(item, Html.FROM_HTML_MODE_COMPACT));

    ((CategoryViewHolder)holder).binding.checkBox.setChecked(
            selectedIds.containsKey(visibleItems.get(position).id));

    // Random divider color in the range 0x989680..0xBC614D
    Random random = new Random();
    // nextInt gives 0..2345677, so the value spans 10000000..12345677, always six hex digits,
    // which parseColor reads as an opaque RGB colour.
    int colorValue = 10000000 + random.nextInt(2345678);
    String color = "#" + Integer.toHexString(colorValue);
    ((CategoryViewHolder)holder).binding.divider.setBackgroundColor(Color.parseColor(color));
  }

  // Reads a serialized list of DES-sealed questions from the assets; null on failure
  public ArrayList<McqQuestion> loadQuestions(String path) {
    ArrayList<McqQuestion> questions;
    try (
      InputStream stream = context.getAssets().open(path);
      ObjectInputStream objectStream = new ObjectInputStream(stream);
    ) {
      // The asset holds one serialized List whose elements are SealedObjects, all opened with the
      // same DES cipher built from DesKeys.
      List sealedList = (List) objectStream.readObject();
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
      questions = new ArrayList<>();
      for (SealedObject object : (List<SealedObject>) sealedList) {
        questions.add((McqQuestion) object.getObject(cipher));
      }
      // The try's resources close the streams too when an exception skips these calls.
      objectStream.close();
      stream.close();
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure, such as a missing asset, a wrong key or an unexpected class, yields null
      // rather than a partial list; RandomQuestionsLoader skips such chapters.
      questions = null;
    }
    return questions;
  }

  /**
   * The checkbox listener reads the holder's current position at click time, so it
   * stays correct after rebinding.
   */
  public class CategoryViewHolder extends RecyclerView.ViewHolder {

    public CheckableCardBinding binding;

    public CategoryViewHolder(@NonNull CheckableCardBinding binding) {
      super(binding.root);
      this.binding = binding;

      binding.checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (((CheckBox) v).isChecked()) {
            // getAdapterPosition is read at click time, so the chapter matches the row on screen
            // now, not the one at bind time.
            getAdapter().selectedItems.add(visibleItems.get(getAdapterPosition()));
            getAdapter().selectedIds.put(visibleItems.get(getAdapterPosition()).id, true);
          } else {
            // remove relies on ChapterInfo equality, while selectedIds is keyed by id.
            getAdapter().selectedItems.remove(visibleItems.get(getAdapterPosition()));
            getAdapter().selectedIds.remove(visibleItems.get(getAdapterPosition()).id);
          }

          nextButton.setEnabled(selectedItems.size() > 0);
        }
      });
    }

    private CategorySelectionAdapter getAdapter() {
      return CategorySelectionAdapter.this;
    }
  }

  public Filter filter = new Filter() {
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
      List<ChapterInfo> filteredList = new ArrayList<>();
      // An empty constraint restores every chapter and clears query, so no highlight is drawn.
      if (constraint.toString().isEmpty()) {
        filteredList.addAll(allItems);
        query = null;
      } else {
        query = constraint.toString();
        // Matching uses the trimmed lowercase text, while query keeps the text as typed for the
        // highlight.
        String filterPattern = constraint.toString()
                .toLowerCase().trim();

        for (ChapterInfo info : allItems) {
          if (info.title.toLowerCase().contains(filterPattern)) {
            filteredList.add(info);
          }
        }
      }
      FilterResults results = new FilterResults();
      results.values = filteredList;
      return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
      visibleItems.clear();
      // Runs on the UI thread after performFiltering; notifyDataSetChanged rebinds all rows so
      // numbering and highlights refresh.
      visibleItems.addAll((List<ChapterInfo>)results.values);
      notifyDataSetChanged();
    }
  };

  @Override
  public Filter getFilter() {
    return filter;
  }
}
