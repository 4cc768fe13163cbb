/*
 * Gives access to mock-test rows through the DAO from QuizDatabase.getMockTestDao. Reads return
 * LiveData straight from the DAO. Deletes are wrapped in DeleteCategoryTask and handed to this
 * instance's background executor.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.model.NamedWordRecord;

import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Mock test data access: the mock-test DAO plus a single-thread executor that serialises the write
 * tasks.
 */
public class CategoryRepository {

    public QuizDatabase database;
    public MockTestDao dao;
    /**
     * The executor is created per instance, so tasks run in submission order only when they are
     * sent through this same repository, not across repositories.
     */
    public Executor executor = Executors.newSingleThreadExecutor();
    public LiveData<List<NamedWordRecord>> mockTests;

    public CategoryRepository(Application application) {
        database = QuizDatabase.getDatabase(application);
        dao = database.getMockTestDao();
    }

    public LiveData<List<NamedWordRecord>> getMockTests() {
        // Lazy cache: the first call asks the DAO, and later calls return that same LiveData, so
        // every observer shares one query.
        if (mockTests == null) {
            mockTests = dao.getAll();
        }
        return mockTests;
    }

    public void deleteMockTest(int mockTestId) {
        executor.execute(new DeleteCategoryTask(this, mockTestId));
    }
}
