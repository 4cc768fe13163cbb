/*
 * Turns a map of chapter id to question count into per-chapter QuestionSummary rows, as a runnable
 * meant for a background thread. Each row gets a percentage weight against the selected total. The
 * finished list is posted to the owner's handler, so questionSummaries is assigned on that
 * handler's thread.
 */
package app.mocktests.ui;

import app.anatomy.mcqs.category.ChapterInfo;
import app.mocktests.ui.CreateMockTestViewModel.QuestionSummary;

import com.garnero.anatomy_and_physiology.mock_tests.QuestionMapObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategorySummaryTask implements Runnable {

  public final QuestionMapObserver observer;
  public final Map counts;

  public CategorySummaryTask(QuestionMapObserver owner, Map map) {
    observer = owner;
    counts = map;
  }

  @Override
  public void run() {
    List<QuestionSummary> summaries = new ArrayList<>();
    for (Integer key : (Set<Integer>) counts.keySet()) {
      // Chapters with a count of zero get no row.
      if ((Integer) counts.get(key) > 0) {
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
          if (chapter.id == key) {
            // Share of the selected total as a percentage: 18 of 90 gives 20.0.
            double weight = ((Integer) counts.get(key))
                    / (double) observer.owner.viewModel.selectedCountData.getValue() * 100;

            summaries.add(new QuestionSummary(chapter.title, (Integer) counts.get(key), weight));
          }
        }
      }
    }
    observer.owner.handler.post(new Runnable() {
      @Override
      public void run() {
        observer.owner.viewModel.questionSummaries = summaries;
      }
    });
  }
}
