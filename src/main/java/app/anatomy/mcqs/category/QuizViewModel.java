/*
 * Gives screens access to saved favorite records through a repository built from the application.
 * The records come out as LiveData lists, fetched on first request and then kept in fields and
 * reused. Removal goes straight to the repository.
 */
package app.anatomy.mcqs.category;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.McqFavoriteRepository;
import app.data.model.WordRecord;

import java.util.List;

public class QuizViewModel extends AndroidViewModel {
    public McqFavoriteRepository repository;
    public LiveData<List<WordRecord>> favorites;
    public LiveData<List<WordRecord>> categoryFavorites;

    public QuizViewModel(Application application) {
        super(application);
        this.repository = new McqFavoriteRepository(application);
    }

    public void removeFavorite(int mcqId, int categoryId) {
        repository.remove(mcqId, categoryId);
    }

    public LiveData<List<WordRecord>> getFavorites() {
        if (favorites == null) {
            // Loaded once, then the cached LiveData is returned.
            favorites = repository.getFavorites();
        }
        return favorites;
    }

    public LiveData<List<WordRecord>> getFavoritesByCategory(int categoryId) {
        // Only the first call queries the repository; later calls return that same LiveData.
        if (categoryFavorites == null) {
            categoryFavorites = repository.getFavoritesByCategory(categoryId);
        }
        return categoryFavorites;
    }
}
