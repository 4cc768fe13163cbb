package app.favorite.viewmodel;

import app.data.model.FavoriteWord;

/**
 * Builds the "wordId:letter" string key used in the favorites map, e.g. wordId 3, letter 2 gives
 * "3:2".
 */
public final class FavoriteKeyFunction implements java.util.function.Function
{
    public static final FavoriteKeyFunction INSTANCE;

    static
    {
        INSTANCE = new FavoriteKeyFunction();
    }

    @Override
    public final Object apply(Object argument)
    {
        FavoriteWord favorite = (FavoriteWord)argument;
        return favorite.wordId + ":" + favorite.letter;
    }

}
