/*
 * Keeps only ChapterInfo items whose id is a key in the categoryMap of the fragment reached
 * through the observer, reading that map anew on each test call.
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.FavoriteCategoriesFragment;

import java.util.function.Predicate;

public final class FavoriteCategoryPredicate implements Predicate<Object> {
    public final FavoriteCategoriesFragment.FavoritesObserver observer;

    public FavoriteCategoryPredicate(final FavoriteCategoriesFragment.FavoritesObserver observer) {
        this.observer = observer;
    }

    @Override
    public final boolean test(final Object obj) {
        return this.observer.fragment.categoryMap.containsKey(((ChapterInfo)obj).id);
    }
}
