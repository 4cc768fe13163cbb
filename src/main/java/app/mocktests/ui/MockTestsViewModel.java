package app.mocktests.ui;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.CategoryRepository;
import app.data.MockTestQuestionRepository;
import app.data.QuizDetailsRepository;
import app.data.model.NamedWordRecord;

import androidx.lifecycle.AndroidViewModel;

import java.util.List;

/**
 * Holds the repositories for the mock tests screen; some field names do not match the repository
 * types they hold.
 */
public class MockTestsViewModel extends AndroidViewModel {
    public CategoryRepository mockTestRepository;
    public MockTestQuestionRepository questionRepository;
    public QuizDetailsRepository progressRepository;
    public LiveData<List<NamedWordRecord>> mockTests;

    public MockTestsViewModel(Application application) {
        super(application);
        mockTestRepository = new CategoryRepository(application);
        questionRepository = new MockTestQuestionRepository(application);
        progressRepository = new QuizDetailsRepository(application);
    }
}
