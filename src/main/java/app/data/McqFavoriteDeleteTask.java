/*
 * Wraps one favorite delete as a Runnable holding the question and category ids. run passes them
 * to the repository's DAO on the thread that executes it, which must not be the main thread.
 */
package app.data;

public class McqFavoriteDeleteTask implements Runnable {
    public final int mcqId;
    public final int categoryId;
    public final McqFavoriteRepository repository;

    @Override
    public void run() {
        this.repository.dao.delete(this.mcqId, this.categoryId);
    }

    public McqFavoriteDeleteTask(final McqFavoriteRepository repository, final int mcqId, final int categoryId) {
        this.repository = repository;
        this.mcqId = mcqId;
        this.categoryId = categoryId;
    }
}
