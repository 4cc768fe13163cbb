package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its mcqId field for id lookups.
 */
public final class ExtractRecordId implements Function {
    public static final ExtractRecordId INSTANCE = new ExtractRecordId();

    @Override
    public final Object apply(final Object obj) {
        return ((WordRecord)obj).mcqId;
    }
}
