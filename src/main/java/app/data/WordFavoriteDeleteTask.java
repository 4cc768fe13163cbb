/*
 * Holds one word id and category id pair as a Runnable. run deletes that favorite through the
 * repository's DAO on the executing thread, which must not be the main thread.
 */
package app.data;

public class WordFavoriteDeleteTask implements Runnable {
    public final int wordId;
    public final int categoryId;
    public final WordFavoriteRepository repository;

    @Override
    public void run() {
        this.repository.dao.delete(this.wordId, this.categoryId);
    }

    public WordFavoriteDeleteTask(final WordFavoriteRepository repository, final int wordId, final int categoryId) {
        this.repository = repository;
        this.wordId = wordId;
        this.categoryId = categoryId;
    }
}
