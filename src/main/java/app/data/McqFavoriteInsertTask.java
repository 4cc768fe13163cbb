/*
 * Wraps the insert of one WordRecord as a Runnable. run hands it to the repository's DAO on the
 * executing thread, which must not be the main thread.
 */
package app.data;

import app.data.model.WordRecord;

public class McqFavoriteInsertTask implements Runnable {
    public final WordRecord favorite;
    public final McqFavoriteRepository repository;

    @Override
    public void run() {
        this.repository.dao.insert(this.favorite);
    }

    public McqFavoriteInsertTask(final McqFavoriteRepository repository, final WordRecord favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }
}
