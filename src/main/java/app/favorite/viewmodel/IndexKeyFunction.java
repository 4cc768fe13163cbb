/*
 * A raw Function that returns an IndexedGlossary's index. LoadGlossaryTask sorts with it to
 * restore the favorites list order.
 */
package app.favorite.viewmodel;

public final class IndexKeyFunction implements java.util.function.Function
{
    public static final IndexKeyFunction INSTANCE;

    static
    {
        INSTANCE = new IndexKeyFunction();
    }

    @Override
    public final Object apply(Object argument)
    {
        return ((LoadGlossaryTask.IndexedGlossary)argument).index;
    }

}
