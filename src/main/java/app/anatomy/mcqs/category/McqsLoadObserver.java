/*
 * Handles the favourite records for the fragment's category once. It rebuilds the fragment's
 * favorites map from them, shuffles the fragment's questions, and marks questions through a stream
 * filter and action. It then shows the question at questionIndex and detaches itself.
 */
package app.anatomy.mcqs.category;

import androidx.lifecycle.Observer;

import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqsPracticeFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class McqsLoadObserver implements Observer<List<WordRecord>> {
    public final McqsPracticeFragment fragment;

    public McqsLoadObserver(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<WordRecord> wordRecords) {
        // Reset first, so a null or empty result leaves an empty map rather than the earlier one.
        this.fragment.favorites = new HashMap();
        if (wordRecords != null && wordRecords.size() > 0) {
            // Collectors.toMap throws IllegalStateException if two records produce the same key.
            this.fragment.favorites = (Map) wordRecords.stream().collect(Collectors.toMap(ExtractSolutionId.INSTANCE, ExtractBookmarkId.INSTANCE));
        }
        if (this.fragment.questions != null) {
            Collections.shuffle(this.fragment.questions);
            if (this.fragment.favorites != null && this.fragment.favorites.size() > 0) {
                this.fragment.questions.stream().filter(new SolvedMcqPredicate(this)).forEach(MarkFavoriteConsumer.INSTANCE);
            }
            // questionIndex must fall within the list; because of the shuffle, which question sits
            // at that index is random.
            this.fragment.currentQuestion = this.fragment.questions.get(this.fragment.questionIndex);
            this.fragment.showQuestion();
        }
        // Observe only once
        this.fragment.viewModel.getFavoritesByCategory(this.fragment.categoryId).removeObserver(this);
    }
}
