/*
 * Function for stream mapping that returns a record's mcqId unchanged, typed as Object, with the
 * record cast to WordRecord.
 */
package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its mcqId field.
 */
public final class ChapterFileNameFunction implements Function {
    public static final ChapterFileNameFunction INSTANCE = new ChapterFileNameFunction();

    @Override
    public final Object apply(Object obj) {
        return ((WordRecord) obj).mcqId;
    }
}
