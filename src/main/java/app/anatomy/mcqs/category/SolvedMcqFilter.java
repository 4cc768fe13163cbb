package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;
import com.garnero.anatomy_and_physiology.mcqs_quiz.SolvedMcqsFragment;

import java.util.function.Predicate;

/**
 * Keeps questions whose id is a key in the solved fragment's favoriteIds map, read when each item is
 * tested.
 */
public final class SolvedMcqFilter implements Predicate {
    public final SolvedMcqsFragment.SolvedObserver observer;

    public SolvedMcqFilter(final SolvedMcqsFragment.SolvedObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean test(final Object obj) {
        return this.observer.fragment.favoriteIds.containsKey(((McqQuestion)obj).getId());
    }
}
