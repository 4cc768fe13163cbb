/*
 * A stateless raw Function, used through its single INSTANCE, that maps a FavoriteWord to its
 * database id field.
 */
package app.favorite.view;

import app.data.model.FavoriteWord;

public final class WordIdFunction implements java.util.function.Function
{
    public static final WordIdFunction INSTANCE;

    static
    {
        INSTANCE = new WordIdFunction();
    }

    @Override
    public final Object apply(Object argument)
    {
        return ((FavoriteWord)argument).id;
    }

}
