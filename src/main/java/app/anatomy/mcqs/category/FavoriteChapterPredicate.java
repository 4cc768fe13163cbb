/*
 * Stream filter over McqQuestion objects that, for one fixed chapter, tests membership in the
 * owning fragment's favourites map. The key has the same layout McqKeyFunction produces, so
 * question 7 in chapter 4 is looked up as "7:4".
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.AllFavoriteMcqsFragment;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps questions whose "questionId:chapterId" key is in the owner's favoriteKeys map.
 */
public final class FavoriteChapterPredicate implements Predicate<Object> {
    public final AllFavoriteMcqsFragment.FavoritesObserver owner;
    public final ChapterInfo chapter;

    public FavoriteChapterPredicate(AllFavoriteMcqsFragment.FavoritesObserver observer, ChapterInfo chapter) {
        this.owner = observer;
        this.chapter = chapter;
    }

    @Override
    public final boolean test(Object obj) {
        AllFavoriteMcqsFragment.FavoritesObserver observer = this.owner;
        // favoriteKeys is read on each test, so changes to the map between calls take effect; only
        // the key's presence counts, not its value.
        return observer.fragment.favoriteKeys.containsKey(((McqQuestion) obj).getId() + ":" + this.chapter.id);
    }
}
