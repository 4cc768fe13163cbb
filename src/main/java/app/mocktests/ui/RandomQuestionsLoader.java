/*
 * Picks random questions from each selected chapter on a background thread and hands their ids to
 * the view model. It then returns to the handler's thread to hide the progress indicator and open
 * the create screen. StartTestClickListener starts it only with 2 to 15 chapters selected.
 */
package app.mocktests.ui;

import android.os.Build;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;

import app.anatomy.mcqs.category.ChapterInfo;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.List;
import java.util.Random;

public class RandomQuestionsLoader implements Runnable {

  public final CategorySelectionAdapter adapter;

  public RandomQuestionsLoader(CategorySelectionAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    List<McqQuestion> allQuestions;
    Random random = new Random();

    // The 90 questions are split evenly among the selected categories
    int maxCount = 90;
    int size = adapter.selectedItems.size();
    // Integer division drops the remainder: 4 chapters give 22 each, 88 in all, and 15 give 6
    // each. StartTestClickListener starts this only with at least two chapters, so on that path
    // size is never zero.
    int questionsPerChapter = maxCount / size;

    for (int j = 0; j < size; j++) {
      ChapterInfo info = adapter.selectedItems.get(j);
      allQuestions = adapter.loadQuestions("mcqs_2/" + info.fileName);
      if (allQuestions == null) continue;

      int[] indexes = new int[questionsPerChapter];
      // Both branches draw uniform indexes in 0..size-1 with repetition, so one question can be
      // chosen more than once; ints also throws when the chapter is empty.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        indexes = new Random().ints(indexes.length, 0, allQuestions.size()).toArray();
      } else {
        for (int k = 0; k < indexes.length; k++) {
          // nextInt throws if the chapter has no questions, and a null result from loadQuestions
          // is skipped above.
          indexes[k] = random.nextInt(allQuestions.size());
        }
      }

      for (int qIndex = 0; qIndex < indexes.length; qIndex++) {
        adapter.viewModel.selectQuestion(info.id, allQuestions.get(indexes[qIndex]).getId());
      }

      // Drops this chapter's questions before the next chapter is loaded.
      allQuestions.clear();
    }

    adapter.handler.post(new Runnable() {
      @Override
      public void run() {
        adapter.viewModel.progressVisibility.setValue(View.GONE);

        // The nav controller is found from the next button's view; popping to the dashboard, not
        // inclusive, keeps it beneath the create screen.
        Navigation.findNavController(adapter.nextButton)
                .navigate(R.id.createMockTestFragment, null,
                new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
      }
    });
  }
}
