package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Predicate;

/**
 * Matches records whose categoryId equals the chapter id, the same numbering ChapterInfo uses.
 */
public final class ChapterMatchPredicate implements Predicate<Object> {
    public final ChapterInfo chapter;

    public ChapterMatchPredicate(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    @Override
    public final boolean test(Object obj) {
        return ((WordRecord) obj).categoryId == this.chapter.id;
    }
}
