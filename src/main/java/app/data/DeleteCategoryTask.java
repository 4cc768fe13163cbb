package app.data;

/**
 * Deletes by category id through the category DAO; meant to be run on the repository executor.
 */
public class DeleteCategoryTask implements Runnable{

    public final CategoryRepository repository;
    public final int categoryId;

    public DeleteCategoryTask(CategoryRepository repository, int catId) {
        this.categoryId = catId;
        this.repository = repository;
    }

    public void run() {
        repository.dao.deleteByCategory(categoryId);
    }
}
