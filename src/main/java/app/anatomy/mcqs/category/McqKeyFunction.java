package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Builds the key "mcqId:categoryId", for example "12:3". The same format is used for lookups in
 * FavoriteChapterPredicate.
 */
public final class McqKeyFunction implements Function {
    public static final McqKeyFunction INSTANCE = new McqKeyFunction();

    @Override
    public final Object apply(Object obj) {
        WordRecord wordRecord = (WordRecord) obj;
        return wordRecord.mcqId + ":" + wordRecord.categoryId;
    }
}
