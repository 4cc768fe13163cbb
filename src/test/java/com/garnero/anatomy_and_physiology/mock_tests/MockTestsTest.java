package com.garnero.anatomy_and_physiology.mock_tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.CategoryRepository;
import app.data.InsertCategoryTask;
import app.data.InsertMockTestQuestionsTask;
import app.data.InsertQuizDetailsTask;
import app.data.MockTestQuestionRepository;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.model.NamedWordRecord;
import app.data.model.PlainRecord;
import app.mocktests.ui.CreateMockTestViewModel;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.Screens;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;
import com.garnero.anatomy_and_physiology.quiz.QuizFragment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mock-test screens from the dashboard's Mock Tests card, over the sample chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestsTest {

    MainActivity main;

    @Test
    public void mockTestsCardOpensTheHubWhoseCardsOpenTheirScreens() {
        main = AppLauncher.start();
        click(R.id.cardViewMockTests);
        assertEquals(R.id.mockTestsDashboardFragment, screen());
        click(R.id.cardOne);
        assertEquals(R.id.createMockTestFragment, screen());
        back();
        click(R.id.cardTwo);
        assertEquals(R.id.customRandomMockTestFragment, screen());
        back();
        click(R.id.cardFive);
        assertEquals(R.id.mockTestsFragment, screen());
        assertTrue(shows(R.id.titleText));
        click(R.id.button);
        assertEquals(R.id.createMockTestFragment, screen());
    }

    @Test
    public void twoTestsPickedByHandInOneSessionAreSavedUnderIds1001And1002() {
        main = AppLauncher.start();
        click(R.id.cardViewMockTests);
        click(R.id.cardOne);
        RecyclerView chapters = list(R.id.recycler_view_create_mock_test);
        assertEquals("1 An Introduction to Anatomy and Physiology", text(row(chapters, 0), R.id.tv_item_counter)
                + " " + text(row(chapters, 0), R.id.tv_item_category));
        tap(row(chapters, 0));
        assertEquals("An Introduction to Anatomy and Physiology", main.toolbar.getTitle().toString());
        tick(9);
        click(R.id.btnNext);
        type("First mock test");
        click(R.id.btnSave);
        assertEquals("Select at least 10 questions!", ShadowToast.getTextOfLatestToast());
        back();
        tick(10);
        click(R.id.btnNext);
        type("Test");
        click(R.id.btnSave);
        assertEquals("Title must be minimum 5 characters in length!", ShadowToast.getTextOfLatestToast());
        type("First mock test");
        click(R.id.btnSave);
        assertEquals("Mock Test Created Successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mockTestsFragment, screen());

        back();
        click(R.id.cardOne);
        tap(row(list(R.id.recycler_view_create_mock_test), 1));
        // The first test's picks are still selected.
        tick(20);
        click(R.id.btnNext);
        type("Second mock test");
        click(R.id.btnSave);
        assertEquals("Mock Test Created Successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        RecyclerView saved = list(R.id.recyclerView);
        Screens.waitUntil("both tests listed", () -> saved.getAdapter().getItemCount() == 2);
        assertEquals("[First mock test, Second mock test]", Screens.texts(saved, R.id.tvMockTestTitle).toString());
        Map<Integer, List<String>> rows = rows(r -> r.size() == 2 && r.get(1002).size() == 20);
        assertEquals("[1001, 1002]", rows.keySet().toString());
        assertEquals("[1/101, 1/102, 1/103, 1/104, 1/105, 1/106, 1/107, 1/108, 1/109, 1/110]", rows.get(1001).toString());
        assertTrue(rows.get(1002).containsAll(rows.get(1001).stream().map(k -> k.replace("1/1", "2/2"))
                .collect(Collectors.toList())));
    }

    @Test
    public void editingASavedTestRenamesItAndItsQuizRecordsAndRewritesItsQuestions() {
        main = AppLauncher.start();
        save(1001, "Heart test", 1, 10);
        QuizDetailsRepository quizzes = new QuizDetailsRepository(main.getApplication());
        quizzes.executor.execute(new InsertQuizDetailsTask(quizzes, new QuizAttempt(1001, "Heart test", "mock_test_1001",
                "mock", 0, 10, 10, 0, "easy", LocalDateTime.now(), LocalDateTime.now(), 10, 0, 0, 7, 3, 7, 70, "B")));
        click(R.id.cardViewMockTests);
        click(R.id.cardFive);
        tap(row(list(R.id.recyclerView), 0).findViewById(R.id.ivEditMockTest));
        assertEquals("Edit: Heart test", main.toolbar.getTitle().toString());
        Screens.waitUntil("the saved questions selected", () -> "10".equals(status()));
        tap(row(list(R.id.recycler_view_create_mock_test), 0));
        tick(12);
        tap(row(list(R.id.recycler_view_create_mock_test), 0).findViewById(R.id.checkBox));
        Screens.waitUntil("one unticked", () -> "11".equals(status()));
        click(R.id.btnNext);
        assertEquals("Heart test", ((EditText) main.findViewById(R.id.etTitle)).getText().toString());
        type("Lungs test");
        click(R.id.btnSave);
        assertEquals("Mock test edited successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        Screens.waitUntil("renamed in the list", () -> "Lungs test".equals(text(row(list(R.id.recyclerView), 0), R.id.tvMockTestTitle)));
        assertEquals("11", text(row(list(R.id.recyclerView), 0), R.id.tvMockTestTotalQuestions));
        List<String> rows = rows(r -> r.get(1001).size() == 11 && !r.get(1001).contains("1/101")).get(1001);
        assertTrue(rows.containsAll(List.of("1/102", "1/110", "1/111", "1/112")));
        LiveData<List<QuizAttempt>> attempts = quizzes.dao.getQuizzesByCategoryId(1001);
        await(attempts, l -> l.size() == 1 && l.get(0).title.equals("Lungs test"));
    }

    @Test
    public void quickRandomDrawsSixFromEachOfUpTo15ChaptersAndCustomRandomDrawsAmongTheChosenOnes() {
        main = AppLauncher.start();
        click(R.id.cardViewMockTests);
        click(R.id.cardFour);
        Screens.waitUntil("the drawn test opens", () -> screen() == R.id.createMockTestFragment);
        Map<String, Long> perChapter = viewModel().selectedQuestions.values().stream()
                .collect(Collectors.groupingBy(q -> q.categoryId + "", Collectors.counting()));
        assertTrue(perChapter.size() <= 15 && perChapter.values().stream().allMatch(n -> n <= 6));
        assertEquals(String.valueOf(viewModel().selectedQuestions.size()), status());

        back();
        click(R.id.cardTwo);
        RecyclerView chapters = list(R.id.recyclerViewCustomRandomMockTest);
        assertFalse(main.findViewById(R.id.buttonGenerateCustomRandomMockTest).isEnabled());
        tap(row(chapters, 2).findViewById(R.id.checkBox));
        click(R.id.buttonGenerateCustomRandomMockTest);
        assertEquals("Select minimum 2 categories at least!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        tap(row(chapters, 4).findViewById(R.id.checkBox));
        click(R.id.buttonGenerateCustomRandomMockTest);
        Screens.waitUntil("the drawn test opens", () -> screen() == R.id.createMockTestFragment);
        assertEquals("[3, 5]", viewModel().selectedQuestions.values().stream().map(q -> q.categoryId).distinct().sorted()
                .collect(Collectors.toList()).toString());
        assertTrue(viewModel().selectedQuestions.values().stream().allMatch(q -> q.questionId / 100 == q.categoryId));
        click(R.id.btnNext);
        assertEquals(R.id.saveMockTestFragment, screen());
    }

    @Test
    public void withTheNetworkDisconnectedASavedTestIsNotDeletedThenItIsAfterTheConfirm() {
        main = AppLauncher.start();
        save(1001, "Heart test", 1, 10);
        save(1002, "Bones test", 7, 12);
        click(R.id.cardViewMockTests);
        click(R.id.cardFive);
        RecyclerView saved = list(R.id.recyclerView);
        Screens.waitUntil("both listed", () -> saved.getAdapter().getItemCount() == 2);
        assertEquals("2 Bones test 12", text(row(saved, 1), R.id.tvMockTestCounter) + " "
                + text(row(saved, 1), R.id.tvMockTestTitle) + " " + text(row(saved, 1), R.id.tvMockTestTotalQuestions));
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(manager).setActiveNetworkInfo(network);
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        assertTrue(message().contains("\"Heart test\""));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, saved.getAdapter().getItemCount());
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Mock test deleted successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("[1002]", rows(r -> r.size() == 1).keySet().toString());
        Screens.waitUntil("one left", () -> list(R.id.recyclerView).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSavedTestIsTakenOverItsOwnQuestionsSavedAsAMockAttemptAndShownInTheMockScores() {
        main = AppLauncher.start();
        save(1001, "Heart test", 3, 12);
        click(R.id.cardViewMockTests);
        click(R.id.cardFive);
        tap(row(list(R.id.recyclerView), 0).findViewById(R.id.tvMockTestTitle));
        assertEquals(R.id.quizSettingsFragment, screen());
        Spinner count = main.findViewById(R.id.spinnerNumberOfQuestions);
        Screens.waitUntil("the count offered", () -> count.getAdapter() != null);
        assertEquals(12, count.getAdapter().getItem(count.getAdapter().getCount() - 1));
        count.setSelection(count.getAdapter().getCount() - 1);
        click(R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Screens.waitUntil("the first question", () -> quiz.currentQuestion != null);
        assertEquals("[301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312]",
                quiz.questions.stream().map(McqQuestion::getId).sorted().collect(Collectors.toList()).toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Timeout!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsSummaryFragment, screen());
        QuizAttempt attempt = await(new QuizDetailsRepository(main.getApplication()).dao.getQuizzesByCategoryId(1001), l -> l.size() == 1).get(0);
        assertEquals("Heart test mock 12", attempt.title + " " + attempt.quizType + " " + attempt.numberOfQuestions);

        Screens.drawer(main, R.id.mockTestsDashboardFragment);
        click(R.id.cardThree);
        assertEquals(R.id.quizTopLevelDetailsFragment, screen());
        assertEquals("[Heart test]", Screens.texts(list(R.id.recycler_view_quiz_details), R.id.tvQuizTitle).toString());
    }

    /** Stores a test of the chapter's first questions as the save screen does. */
    void save(int id, String title, int chapter, int count) {
        CategoryRepository tests = new CategoryRepository(main.getApplication());
        MockTestQuestionRepository questions = new MockTestQuestionRepository(main.getApplication());
        tests.executor.execute(new InsertCategoryTask(tests, new NamedWordRecord(id, title, count, LocalDateTime.now())));
        List<PlainRecord> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rows.add(new PlainRecord(chapter, chapter * 100 + i, id));
        }
        questions.executor.execute(new InsertMockTestQuestionsTask(questions, rows));
        await(tests.dao.getAll(), l -> l.stream().anyMatch(t -> t.section == id));
    }

    /** The stored question rows, "chapter/question" by mock test id, once they pass. */
    Map<Integer, List<String>> rows(Predicate<Map<Integer, List<String>>> done) {
        MockTestQuestionRepository questions = new MockTestQuestionRepository(main.getApplication());
        Map<Integer, List<String>> rows = new TreeMap<>();
        for (int i = 0; i < 50 && (rows.isEmpty() || !done.test(rows)); i++) {
            rows.clear();
            for (NamedWordRecord test : await(new CategoryRepository(main.getApplication()).dao.getAll(), l -> true)) {
                rows.put(test.section, await(questions.dao.getByCategory(test.section), l -> true).stream()
                        .map(q -> q.section + "/" + q.index).sorted().collect(Collectors.toList()));
            }
        }
        assertTrue("the rows are " + rows, done.test(rows));
        return rows;
    }

    static <T> T await(LiveData<T> data, Predicate<T> done) {
        data.observeForever(value -> { });
        Screens.waitUntil("the query passes", () -> data.getValue() != null && done.test(data.getValue()));
        return data.getValue();
    }

    /** Ticks the shown questions from the top until the count reaches the given one. */
    void tick(int count) {
        RecyclerView questions = list(R.id.recycler_view_create_mock_test);
        for (int i = 0; !String.valueOf(count).equals(status()); i++) {
            View box = row(questions, i).findViewById(R.id.checkBox);
            if (!((CheckBox) box).isChecked()) {
                String before = status();
                tap(box);
                Screens.waitUntil("the tick counted", () -> !before.equals(status()));
            }
        }
    }

    String status() {
        return text(main.getWindow().getDecorView(), R.id.tvMockSelectionStatus);
    }

    CreateMockTestViewModel viewModel() {
        return new ViewModelProvider(main).get(CreateMockTestViewModel.class);
    }

    void type(String title) {
        ((EditText) main.findViewById(R.id.etTitle)).setText(title);
    }

    String message() {
        Screens.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    void press(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        AppLauncher.idle();
        assertFalse(dialog.isShowing());
    }

    RecyclerView list(int id) {
        Screens.waitUntil("the list", () -> main.findViewById(id) != null && ((RecyclerView) main.findViewById(id)).getAdapter() != null);
        return main.findViewById(id);
    }

    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppLauncher.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    int screen() {
        return main.navController.getCurrentDestination().getId();
    }

    boolean shows(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void tap(View view) {
        assertTrue(view.performClick());
        AppLauncher.idle();
    }

    void click(int id) {
        tap(main.findViewById(id));
    }

    void back() {
        main.onBackPressed();
        AppLauncher.idle();
    }
}
