/*
 * Wraps one FavoriteWord as a Runnable. run inserts it through the repository's DAO on the
 * executing thread, which must not be the main thread.
 */
package app.data;

import app.data.model.FavoriteWord;

public class WordFavoriteInsertTask implements Runnable {
    public final FavoriteWord favorite;
    public final WordFavoriteRepository repository;

    @Override
    public void run() {
        this.repository.dao.insert(this.favorite);
    }

    public WordFavoriteInsertTask(final WordFavoriteRepository repository, final FavoriteWord favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }
}
