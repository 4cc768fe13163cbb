package app.favorite.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.WordFavoriteRepository;
import app.data.model.FavoriteWord;

import java.util.List;

/**
 * Exposes the favorites list in one of three orders.
 */
public class FavoriteWordsViewModel extends AndroidViewModel {

    public WordFavoriteRepository repository = new WordFavoriteRepository(getApplication());
    public LiveData<List<FavoriteWord>> currentList;

    public FavoriteWordsViewModel(Application application) {
        super(application);
    }

    /**
     * Modes other than 1..3 return the previous list unchanged, which is null before any
     * valid selection.
     */
    public LiveData<List<FavoriteWord>> selectList(int mode) {
        if (mode == 1) {
            return currentList = repository.favorites = repository.dao.getAllByDateDesc();
        } else if (mode == 2) {
            return currentList = repository.favorites = repository.dao.getAllOrderedByCategory();
        } else if (mode == 3) {
            return currentList = repository.favorites = repository.dao.getAllByCategoryDesc();
        }
        return currentList;
    }

}
