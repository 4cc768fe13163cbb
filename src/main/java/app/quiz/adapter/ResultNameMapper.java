package app.quiz.adapter;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its mcqId field alone.
 */
public final class ResultNameMapper implements Function {
    public static final ResultNameMapper INSTANCE = new ResultNameMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((WordRecord) obj).mcqId;
    }
}
