/*
 * Runnable that, when run, calls the CategoryRepository DAO's updateTitle with the stored title
 * and id, in that argument order, on whichever thread executes it.
 */
package app.data;

public class UpdateCategoryTitleTask implements Runnable {

    public final CategoryRepository repository;
    public final String title;
    public final int id;

    public UpdateCategoryTitleTask(CategoryRepository repository, String title, int id) {
        this.title = title;
        this.repository = repository;
        this.id = id;
    }

    public void run() {
        repository.dao.updateTitle(title, id);
    }
}
