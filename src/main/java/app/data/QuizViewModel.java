/*
 * AndroidViewModel whose constructor builds its own QuizDetailsRepository from the application. It
 * therefore opens the database through QuizDatabase.getDatabase and gets a separate write
 * executor.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class QuizViewModel extends AndroidViewModel {

    public LiveData<List<QuizAttempt>> categoryQuizzes;
    public LiveData<List<QuizSummary>> defaultAndFavoriteSummaries;
    public LiveData<List<QuizSummary>> mockSummaries;
    public QuizDetailsRepository repository;

    public QuizViewModel(Application application) {
        super(application);
        repository = new QuizDetailsRepository(application);
    }

}
