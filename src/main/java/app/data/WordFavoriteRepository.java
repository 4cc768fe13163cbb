/*
 * Obtains the shared quiz database from the application and keeps its favorite word DAO in a
 * public field, which the word favorite insert and delete tasks read when they run.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.model.FavoriteWord;
import com.garnero.anatomy_and_physiology.db.QuizDatabase;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WordFavoriteRepository {

    public WordFavoriteDao dao;
    public QuizDatabase database;
    /**
     * Uses a single worker thread, so tasks given to it run one at a time in the order they were
     * submitted.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public LiveData<List<FavoriteWord>> favorites;

    public WordFavoriteRepository(Application application){
        database = QuizDatabase.getDatabase(application);
        dao = database.getWordFavoriteDao();
    }



}
