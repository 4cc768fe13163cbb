package app.favorite.view;

import app.data.model.FavoriteWord;

/**
 * Same "wordId:letter" key format as the adapter's favorites map, e.g. "3:2".
 */
public final class WordKeyFunction implements java.util.function.Function
{
    public static final WordKeyFunction INSTANCE;

    static
    {
        INSTANCE = new WordKeyFunction();
    }

    @Override
    public final Object apply(Object argument)
    {
        FavoriteWord favorite = (FavoriteWord)argument;
        return favorite.wordId + ":" + favorite.letter;
    }

}
