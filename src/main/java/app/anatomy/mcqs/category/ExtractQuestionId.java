package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its mcqId field, used as the question key.
 */
public final class ExtractQuestionId implements Function {
    public static final ExtractQuestionId INSTANCE = new ExtractQuestionId();

    @Override
    public final Object apply(final Object obj) {
        return ((WordRecord)obj).mcqId;
    }
}
