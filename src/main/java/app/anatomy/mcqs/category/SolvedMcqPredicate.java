package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps questions whose id is a key in the observer fragment's favorites map.
 */
public final class SolvedMcqPredicate implements Predicate {
    public final McqsLoadObserver observer;

    public SolvedMcqPredicate(final McqsLoadObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean test(final Object obj) {
        return this.observer.fragment.favorites.containsKey(((McqQuestion)obj).getId());
    }
}
