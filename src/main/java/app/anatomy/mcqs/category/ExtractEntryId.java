package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its mcqId field for id lookups.
 */
public final class ExtractEntryId implements Function {
    public static final ExtractEntryId INSTANCE = new ExtractEntryId();

    @Override
    public final Object apply(final Object obj) {
        return ((WordRecord)obj).mcqId;
    }
}
