/*
 * Builds the chapter breakdown shown for a mock test, as a runnable meant for a background thread.
 * Each chapter id with a positive count becomes a QuestionSummary holding the title, the count and
 * its percentage of the selected total. The list is then posted to the owner's handler, so
 * questionSummaries is assigned on that handler's thread.
 */
package app.mocktests.ui;

import app.anatomy.mcqs.category.ChapterInfo;
import app.mocktests.ui.CreateMockTestViewModel.QuestionSummary;

import com.garnero.anatomy_and_physiology.mock_tests.MockTestSaveObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuestionSummaryTask implements Runnable {

  public final MockTestSaveObserver observer;
  public final Map counts;

  public QuestionSummaryTask(MockTestSaveObserver owner, Map map) {
    observer = owner;
    counts = map;
  }

  @Override
  public void run() {
    List<QuestionSummary> summaries = new ArrayList<>();
    for (Integer key : (Set<Integer>) counts.keySet()) {
      // Zero counts are skipped, so those chapters have no row.
      if ((Integer) counts.get(key) > 0) {
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
          if (chapter.id == key) {
            // Count over the selected total times 100: 30 of 90 gives about 33.33.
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
