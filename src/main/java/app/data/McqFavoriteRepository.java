/*
 * Opens the shared quiz database from the application and keeps its favorite question DAO. Inserts
 * and deletes are sent to a single-thread executor as tasks, so they run off the caller's thread
 * in the order they were submitted. Reads return LiveData directly from the DAO.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.model.WordRecord;
import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class McqFavoriteRepository {

    public McqFavoriteDao dao;
    public QuizDatabase database;
    /**
     * Uses one worker thread, so an insert queued before a delete of the same ids always runs
     * first.
     */
    public Executor executor = Executors.newSingleThreadExecutor();


    /**
     * Made by the first getFavorites() call, then reused.
     */
    public LiveData<List<WordRecord>> favorites;

    public McqFavoriteRepository(Application application){
        database = QuizDatabase.getDatabase(application);
        dao = database.getMcqFavoriteDao();
    }

    public void insert(WordRecord favorite) {
        executor.execute(new McqFavoriteInsertTask(this, favorite));
    }

    public void remove(int mcqId, int categoryId) {
        executor.execute(new McqFavoriteDeleteTask(this, mcqId, categoryId));
    }

    public LiveData<List<WordRecord>> getFavorites() {
        if (favorites == null) {
            favorites = dao.getAllByDateDesc();
        }
        return favorites;
    }

    /**
     * Unlike getFavorites, every call builds a new LiveData bound to the given category.
     */
    public LiveData<List<WordRecord>> getFavoritesByCategory(int categoryId) {
        return dao.getByCategory(categoryId);
    }


}
