/*
 * Keeps only McqQuestion items whose id is a key in the favoriteIds map of the fragment reached
 * through the observer. The map is read at each test call, so later changes count.
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class CategoryFavoritesPredicate implements Predicate {
    public final CategoryWiseFavoriteMcqsFragment.FavoritesObserver observer;

    public CategoryFavoritesPredicate(final CategoryWiseFavoriteMcqsFragment.FavoritesObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean test(final Object obj) {
        return this.observer.fragment.favoriteIds.containsKey(((McqQuestion)obj).getId());
    }
}
