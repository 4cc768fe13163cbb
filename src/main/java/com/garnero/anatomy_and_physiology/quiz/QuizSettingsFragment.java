/*
 * Builds the settings screen of a quiz and starts the run. onCreate reads from the arguments which
 * source applies (favourites, a saved mock test or a chapter) and its id, title and file name.
 * onViewCreated loads that source's questions into the activity-scoped QuizViewModel, sets
 * questionCount and fills the count spinner. startQuiz copies the spinner choices into a fresh
 * QuizAttempt on the view model, resets the run's counters and answers, loads the questions and
 * navigates to the quiz. startQuiz returns early while the count spinner has no selected item.
 */
package com.garnero.anatomy_and_physiology.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.anatomy.mcqs.category.ChapterInfo;
import app.data.MockTestQuestionRepository;
import app.data.QuizAttempt;
import app.data.model.PlainRecord;
import app.quiz.adapter.IntegerArrayCreator;
import app.quiz.adapter.QuizQuestionsObserver;
import app.quiz.adapter.QuizViewModel;

import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Settings of a quiz over one chapter, the favourite MCQs or a saved mock test: number of
 * questions, time, negative marks, difficulty and random order. Start loads the questions into the
 * activity-scoped quiz view model and opens the quiz.
 */
public class QuizSettingsFragment extends Fragment {
    /**
     * Default position in the question-count list: 10 questions, the fewest a favourite or mock
     * quiz can have.
     */
    public static final int DEFAULT_INDEX = 1;
    /**
     * quiz_details category of the favourites quiz: chapters are 1..29, mock tests from 1001.
     */
    public static final int FAVORITE_MCQS_CATEGORY_ID = 1000;

    /**
     * Shared with the quiz and summary screens. This fragment writes its questions, questionCount,
     * settings, counters, answers and attemptSaved.
     */
    public QuizViewModel viewModel;
    /**
     * A fragment-scoped view model from another package with the same simple name, hence the fully
     * qualified type. It is used only for the favourites source.
     */
    public app.anatomy.mcqs.category.QuizViewModel favoritesViewModel;
    /**
     * Neither list is assigned in this class. startQuiz copies favoriteMcqs for a favourites quiz,
     * so it must be set by other code before Start is tapped.
     */
    public List<McqQuestion> allMcqs, favoriteMcqs;
    public Map<String, Integer> favoriteKeys;

    /**
     * Both flags are set once in onCreate. Favourites is tested first everywhere, so it wins if
     * both arguments are true.
     */
    public boolean forFavoriteMcqs, forMockTest;
    /**
     * For a mock test this holds the mock test id, which also selects its saved questions in
     * onViewCreated; for favourites it holds FAVORITE_MCQS_CATEGORY_ID.
     */
    public int categoryId;
    public String title, categoryFileName;

    public Spinner spinnerCount, spinnerTime, spinnerNegativeMarks, spinnerDifficulty;
    public CheckBox checkBoxRandom;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so the quiz, its summary and the answer review read this run.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        favoritesViewModel = new ViewModelProvider(this).get(app.anatomy.mcqs.category.QuizViewModel.class);
        // The arguments are dereferenced without a null check, so the fragment must always be
        // opened with a bundle.
        Bundle bundle = getArguments();
        forFavoriteMcqs = bundle.getBoolean("is_quiz_for_favorite_mcqs");
        forMockTest = bundle.getBoolean("is_quiz_for_mock_tests");
        if (forFavoriteMcqs) {
            categoryId = FAVORITE_MCQS_CATEGORY_ID;
            title = "Favorite MCQs";
        } else if (forMockTest) {
            categoryId = bundle.getInt("mock_test_id");
            title = bundle.getString("mock_test_title");
            categoryFileName = bundle.getString("mock_test_file_name");
        } else {
            categoryId = bundle.getInt("category_id");
            title = bundle.getString("category_name");
            categoryFileName = bundle.getString("mcq_chapter_file_name");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_settings, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        spinnerCount = view.findViewById(R.id.spinnerNumberOfQuestions);
        spinnerTime = view.findViewById(R.id.spinnerQuizTime);
        spinnerNegativeMarks = view.findViewById(R.id.spinnerNegativeMarks);
        spinnerDifficulty = view.findViewById(R.id.spinnerDifficulty);
        checkBoxRandom = view.findViewById(R.id.checkBoxRandomMcqs);
        // Time defaults to index 1 (10 minutes), negative marks to 0.0 and difficulty to Normal.
        // The count spinner is filled later, once the number of questions is known.
        setupSpinner(spinnerTime, new Integer[]{5, 10, 15, 20, 30, 45, 60}, 1);
        setupSpinner(spinnerNegativeMarks, new Double[]{0.0, -0.25, -0.5, -1.0}, 0);
        setupSpinner(spinnerDifficulty, new String[]{"Normal", "Difficult"}, 0);
        // Start is wired before the count spinner has values, which is why startQuiz checks for a
        // selected item.
        view.findViewById(R.id.buttonStartQuiz).setOnClickListener(this::startQuiz);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (forFavoriteMcqs) {
            // The observer collects the favourite questions of every chapter and calls
            // setupCountSpinner.
            favoritesViewModel.getFavorites().observe(getViewLifecycleOwner(), new QuizQuestionsObserver(this));
        } else if (forMockTest) {
            // A new repository is made each time the view is created. Its LiveData is replaced by
            // the DAO query for this mock test id and observed for the view's lifetime, so each
            // emission rebuilds the question list.
            MockTestQuestionRepository repository = new MockTestQuestionRepository(requireActivity().getApplication());
            repository.mockTestQuestions = repository.dao.getByMockTestId(categoryId);
            repository.mockTestQuestions.observe(getViewLifecycleOwner(), this::loadMockTestQuestions);
        } else {
            // The chapter source is read synchronously: loadQuestionsFromAssets must have set a
            // value on the new LiveData by the next line, which reads its size at once.
            viewModel.questions = new MutableLiveData<>();
            viewModel.loadQuestionsFromAssets("mcqs_2/" + categoryFileName);
            viewModel.questionCount = viewModel.questions.getValue().size();
            setupCountSpinner();
        }
    }

    /**
     * Keeps, chapter by chapter, the questions a mock test saved (chapter id and question id).
     */
    public void loadMockTestQuestions(List<PlainRecord> records) {
        List<McqQuestion> mcqs = new ArrayList<>();
        // A fresh LiveData, so observers of any earlier one do not see the chapter loads or the
        // final list.
        viewModel.questions = new MutableLiveData<>();
        // Walks the chapters in ChapterInfo order, so the result is grouped by chapter in that
        // order. Within a chapter it keeps the asset file's order, not the order of the records.
        for (ChapterInfo chapter : ChapterInfo.getChapters()) {
            // For example, records (3,12), (3,40) and (7,5) give ids [12, 40] for chapter 3 and
            // [5] for chapter 7. Chapters with no ids are skipped and their files are not read.
            List<Integer> questionIds = records.stream().filter(r -> r.categoryId == chapter.id)
                    .map(r -> r.questionId).collect(Collectors.toList());
            if (questionIds.size() > 0) {
                // Each load overwrites the questions value with that chapter's questions, so the
                // matches are copied into mcqs before the next chapter. The setValue below then
                // replaces the last chapter's list with the collected one.
                viewModel.loadQuestionsFromAssets("mcqs_2/" + chapter.fileName);
                mcqs.addAll(viewModel.questions.getValue().stream()
                        .filter(q -> questionIds.contains(q.getId())).collect(Collectors.toList()));
            }
        }
        viewModel.questions.setValue(mcqs);
        viewModel.questionCount = mcqs.size();
        setupCountSpinner();
    }

    /**
     * Offers 5, 10, 15 ... questions up to the questions at hand, and all of them when that is
     * not a multiple of five.
     */
    public void setupCountSpinner() {
        // For example, 23 questions give 5, 10, 15, 20 and then 23; 20 give 5 to 20 only; 3 give
        // just 3, because the range 1..0 is empty. The selection is index 1 (10 questions here),
        // or index 0 when only one choice exists. With zero questions the array is empty.
        int count = viewModel.questionCount;
        IntStream counts = IntStream.rangeClosed(1, count / 5).map(i -> i * 5);
        if (count % 5 != 0) {
            counts = IntStream.concat(counts, IntStream.of(count));
        }
        Integer[] numbers = (Integer[]) counts.boxed().toArray(IntegerArrayCreator.INSTANCE);
        setupSpinner(spinnerCount, numbers, Math.min(DEFAULT_INDEX, numbers.length - 1));
    }

    /**
     * The ArrayAdapter shows each value's toString but keeps the objects themselves, so startQuiz
     * gets back the boxed Integer, Double or String put in here and casts it to that type.
     */
    public void setupSpinner(Spinner spinner, Object[] values, int selection) {
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selection);
    }

    /**
     * Fills the settings of the run, resets its counters, picks its questions and opens the quiz.
     */
    public void startQuiz(View v) {
        // The count spinner stays empty until the questions have loaded, so Start does nothing
        // until then.
        if (spinnerCount.getSelectedItem() == null) {
            return;
        }
        QuizAttempt settings = new QuizAttempt();
        settings.categoryId = categoryId;
        settings.title = title;
        settings.categoryFileName = categoryFileName;
        settings.quizType = forFavoriteMcqs ? "favorite" : forMockTest ? "mock" : "default";
        settings.isRandomMcqs = checkBoxRandom.isChecked() ? 1 : 0;
        settings.numberOfQuestions = (Integer) spinnerCount.getSelectedItem();
        settings.quizTime = (Integer) spinnerTime.getSelectedItem();
        // Always 0.0 or one of -0.25, -0.5 and -1.0, all taken from the negative-marks spinner.
        settings.negativeMarks = (Double) spinnerNegativeMarks.getSelectedItem();
        settings.difficulty = (String) spinnerDifficulty.getSelectedItem();
        viewModel.settings = settings;
        viewModel.wrongCount = 0;
        viewModel.correctCount = 0;
        // The summary saves the attempt once, then sets this.
        viewModel.attemptSaved = false;
        // One slot for each available question, not for each chosen question. All slots start as
        // null until answered.
        viewModel.answers = new Integer[viewModel.questionCount];
        // Favourites pass a new ArrayList copy of favoriteMcqs, so changes the loader makes to
        // that list leave the field as it was. The other two sources use the overload without a
        // list.
        if (forFavoriteMcqs) {
            viewModel.loadQuestions(new ArrayList<>(favoriteMcqs), false, 0, 0);
        } else {
            viewModel.loadQuestions(false, 0, 0);
        }
        // Navigation comes last, after the shared view model is fully set, because the quiz screen
        // reads its run from that view model.
        Navigation.findNavController(v).navigate(R.id.action_quizSettingsFragment_to_quizFragment);
    }
}
