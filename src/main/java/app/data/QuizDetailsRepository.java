/*
 * Connects QuizDetailsDao from QuizDatabase to a per-instance single-thread executor.
 * deleteQuizDetails queues a DeleteQuizDetailsTask there and returns at once, so the category's
 * attempts are deleted later on that worker thread, in submission order with other tasks sent to
 * it.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class QuizDetailsRepository {

    public QuizDetailsDao dao;
    public QuizDatabase database;
    public Executor executor = Executors.newSingleThreadExecutor();
    public LiveData<List<QuizAttempt>> quizzes;

    public LiveData<List<QuizSummary>> defaultAndFavoriteSummaries;
    public LiveData<List<QuizSummary>> mockSummaries;


    public QuizDetailsRepository(Application application) {
        database = QuizDatabase.getDatabase(application);
        dao = database.getQuizDetailsDao();
    }

    public void deleteQuizDetails(int categoryId) {
        executor.execute(new DeleteQuizDetailsTask(this, categoryId));
    }

}
