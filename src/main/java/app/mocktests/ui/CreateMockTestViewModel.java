/*
 * Holds the state of the mock test builder: a thread-safe map of selected questions keyed by
 * category and question id, and a per-category tally that starts at zero for every chapter.
 * Selections can arrive from worker threads, so selectQuestion is synchronized and hands its
 * LiveData updates to a Handler. Observers read selectedCountData and countsByCategoryData, which
 * are refreshed after each accepted selection.
 */
package app.mocktests.ui;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.anatomy.mcqs.category.ChapterInfo;
import app.data.CategoryRepository;
import app.data.MockTestQuestionRepository;
import app.data.QuizDetailsRepository;
import app.data.model.PlainRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CreateMockTestViewModel extends AndroidViewModel {

    public LiveData<Integer> mockTestCount;
    public LiveData<List<PlainRecord>> mockTestQuestions;
    public QuizDetailsRepository progressRepository;
    public CategoryRepository mockTestRepository;
    public MockTestQuestionRepository questionRepository;
    public String originalTitle;
    public int mockTestId;
    public boolean isEditSession;
    public MutableLiveData<Integer> progressVisibility;
    public String toolbarTitle;
    public List<QuestionSummary> questionSummaries;
    public LiveData<Integer> maxMockTestId;
    /**
     * Keys have the form "categoryId_questionId", e.g. category 3 and question 17 give "3_17".
     */
    public Map<String, SelectedQuestion> selectedQuestions;
    public MutableLiveData<Integer> selectedCountData;
    public MutableLiveData<Map<Integer, Integer>> countsByCategoryData;
    /**
     * Every chapter id starts at 0, and countsByCategoryData wraps this same map object, so each
     * setValue republishes the live tallies rather than a copy.
     */
    public Map<Integer, Integer> countsByCategory;
    public Handler handler;

    public static class SelectedQuestion {
        public int categoryId, questionId;

        public SelectedQuestion(int categoryId, int questionId) {
            this.categoryId = categoryId;
            this.questionId = questionId;
        }
    }

    public static class QuestionSummary {
        public String name;
        public int questionCount;
        public double weight;

        public QuestionSummary(String name, int questionCount, double weight) {
            this.name = name;
            this.questionCount = questionCount;
            this.weight = weight;
        }

    }

    public CreateMockTestViewModel(Application application) {
        super(application);
        progressVisibility = new MutableLiveData<>();
        progressVisibility.setValue(View.GONE);
        progressRepository = new QuizDetailsRepository(application);
        mockTestRepository = new CategoryRepository(application);
        questionRepository = new MockTestQuestionRepository(application);
        selectedQuestions = new ConcurrentHashMap<>();

        selectedCountData = new MutableLiveData<>();

        countsByCategory = new ConcurrentHashMap<>();
        questionSummaries = new ArrayList<>();
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            countsByCategory.put(chapter.id, 0);
        }
        countsByCategoryData = new MutableLiveData<>(countsByCategory);


        // The no-argument Handler binds to the looper of the constructing thread, and setValue
        // must run on the main thread, so the view model has to be built there.
        handler = new Handler();
    }

    /**
     * Add one question
     *
     * @param categoryId int category id
     * @param questionId int question id
     */
    public synchronized void selectQuestion(final int categoryId, final int questionId) {
        // A duplicate pick returns before the tally is touched, so repeated draws of one question
        // leave the counts unchanged.
        if (selectedQuestions.containsKey(categoryId + "_" + questionId)) return;

        selectedQuestions.put(categoryId + "_" + questionId, new SelectedQuestion(categoryId, questionId));
        // categoryId must be a chapter id seeded in the constructor; for any other id get returns
        // null and unboxing it throws.
        countsByCategory.put(categoryId, countsByCategory.get(categoryId) + 1);

        // Publishing goes through the handler because callers such as the preloader and the
        // checkbox thread run off the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                countsByCategoryData.setValue(countsByCategory);
                selectedCountData.setValue(selectedQuestions.size());
            }
        });
    }
}
