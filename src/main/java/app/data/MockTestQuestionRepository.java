/*
 * Wires the mock-test-question DAO from QuizDatabase to a per-instance single-thread executor.
 * deleteQuestions queues a DeleteMockTestQuestionsTask there, so deletes run off the caller's
 * thread in submission order, and the method returns before the rows are gone.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.model.PlainRecord;

import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MockTestQuestionRepository {

    public McqQuestionDao dao;
    public QuizDatabase database;
    public Executor executor = Executors.newSingleThreadExecutor();
    public LiveData<List<PlainRecord>> mockTestQuestions;

    public MockTestQuestionRepository(Application application) {
        database = QuizDatabase.getDatabase(application);
        dao = database.getMockTestQuestionsDao();
    }

    public void deleteQuestions(int mockTestId) {
        executor.execute(new DeleteMockTestQuestionsTask(this, mockTestId));
    }
}
