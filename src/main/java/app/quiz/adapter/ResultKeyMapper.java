package app.quiz.adapter;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to the key "mcqId:categoryId", the same form that QuestionKeyFilter looks up.
 */
public final class ResultKeyMapper implements Function {
    public static final ResultKeyMapper INSTANCE = new ResultKeyMapper();

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        WordRecord wordRecord = (WordRecord) obj;
        return wordRecord.mcqId + ":" + wordRecord.categoryId;
    }
}
