/*
 * A stateless raw Function that maps a FavoriteWord to its id. LoadGlossaryTask uses it to supply
 * the favorites map's values.
 */
package app.favorite.viewmodel;

import app.data.model.FavoriteWord;

public final class FavoriteIdFunction implements java.util.function.Function
{
    public static final FavoriteIdFunction INSTANCE;

    static
    {
        INSTANCE = new FavoriteIdFunction();
    }

    @Override
    public final Object apply(Object argument)
    {
        return ((FavoriteWord)argument).id;
    }

}
