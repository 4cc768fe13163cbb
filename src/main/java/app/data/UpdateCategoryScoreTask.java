package app.data;

/**
 * Passes usn as the new total-question count to updateTotalQuestions for the category with this
 * id.
 */
public class UpdateCategoryScoreTask implements Runnable{


    public final CategoryRepository repository;
    public final int usn;
    public final int id;

    public UpdateCategoryScoreTask(CategoryRepository repository, int usn, int id) {
        this.usn = usn;
        this.repository = repository;
        this.id = id;
    }

    public void run() {
        repository.dao.updateTotalQuestions(usn, id);
    }
}
