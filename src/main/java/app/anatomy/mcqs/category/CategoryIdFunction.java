package app.anatomy.mcqs.category;

import app.data.model.WordRecord;

import java.util.function.Function;

/**
 * Maps a WordRecord to its categoryId field, boxed as an Integer.
 */
public final class CategoryIdFunction implements Function {
    public static final CategoryIdFunction INSTANCE = new CategoryIdFunction();

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((WordRecord) obj).categoryId);
    }
}
