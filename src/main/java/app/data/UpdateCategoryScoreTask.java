/*
 * Runnable carrying one DAO write for a CategoryRepository; the work happens only when some
 * executor or thread calls run.
 */
package app.data;

/**
 * Passes totalQuestions to updateTotalQuestions for the category with this id.
 */
public class UpdateCategoryScoreTask implements Runnable{


    public final CategoryRepository repository;
    public final int totalQuestions;
    public final int id;

    /**
     * Takes totalQuestions before id, the order the DAO call uses; both are ints, so swapped
     * arguments compile without warning.
     */
    public UpdateCategoryScoreTask(CategoryRepository repository, int totalQuestions, int id) {
        this.totalQuestions = totalQuestions;
        this.repository = repository;
        this.id = id;
    }

    public void run() {
        repository.dao.updateTotalQuestions(totalQuestions, id);
    }
}
