/*
 * Runnable that passes its stored id to the repository DAO's deleteByCategory when run;
 * CategoryRepository.deleteMockTest queues it on that repository's executor.
 */
package app.data;

public class DeleteCategoryTask implements Runnable{

    public final CategoryRepository repository;
    public final int mockTestId;

    public DeleteCategoryTask(CategoryRepository repository, int mockTestId) {
        this.mockTestId = mockTestId;
        this.repository = repository;
    }

    public void run() {
        repository.dao.deleteByCategory(mockTestId);
    }
}
