package app.quiz.adapter;

import app.anatomy.mcqs.category.ChapterInfo;

import app.data.model.WordRecord;

import java.util.function.Predicate;

/**
 * Keeps a WordRecord whose categoryId equals the id of the given ChapterInfo.
 */
public final class OptionMatchFilter implements Predicate {
    public final ChapterInfo chapter;

    public OptionMatchFilter(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Uses == on the two fields, which compares values only if both are primitives and
        // compares references if they are objects.
        return ((WordRecord) obj).categoryId == this.chapter.id;
    }
}
