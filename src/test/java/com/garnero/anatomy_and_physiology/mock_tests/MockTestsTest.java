/*
 * Drives the mock-test screens through the running app under Robolectric, clicking dashboard cards
 * and list rows with the shared Screens helpers and asserting screen ids, dialog and toast texts,
 * and the rows stored in the database. Tests that need stored data seed it straight through the
 * repositories with save, and read stored question rows back with rows, which polls because
 * inserts run on repository executors. tick, status and message wrap the create screen's selection
 * counter and the latest dialog, so each step waits on visible state rather than on timing. Every
 * helper reads main, so each test must assign it with AppLauncher.start before calling any helper.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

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

import java.io.FileNotFoundException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The mock-test screens from the dashboard's Mock Tests card, over the sample chapters.
 */
@RunWith(RobolectricTestRunner.class)
public class MockTestsTest {

    /**
     * Assigned at the start of each test; the helpers below read it, so they fail on null if
     * called first.
     */
    MainActivity main;

    @Test
    public void mockTestsCardOpensTheHubWhoseCardsOpenTheirScreens() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMockTests);
        assertEquals(R.id.mockTestsDashboardFragment, screen(main));
        click(main, R.id.cardOne);
        assertEquals(R.id.createMockTestFragment, screen(main));
        back(main);
        click(main, R.id.cardTwo);
        assertEquals(R.id.customRandomMockTestFragment, screen(main));
        back(main);
        click(main, R.id.cardFive);
        assertEquals(R.id.mockTestsFragment, screen(main));
        // With nothing saved the list shows its empty-state title, and that state's button leads
        // back to the create screen.
        waitUntil("no saved tests: the empty state", () -> shows(main, R.id.titleText));
        click(main, R.id.button);
        assertEquals(R.id.createMockTestFragment, screen(main));
    }

    @Test
    public void twoTestsPickedByHandInOneSessionAreSavedUnderIds1001And1002() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardOne);
        RecyclerView chapters = list(main, R.id.recycler_view_create_mock_test);
        assertEquals("1 An Introduction to Anatomy and Physiology", text(row(chapters, 0), R.id.tv_item_counter)
                + " " + text(row(chapters, 0), R.id.tv_item_category));
        tap(row(chapters, 0));
        assertEquals("An Introduction to Anatomy and Physiology", main.toolbar.getTitle().toString());
        // Nine picks is one below the minimum the save screen enforces, so this first save is
        // refused with the toast below.
        tick(9);
        click(main, R.id.btnNext);
        type("First mock test");
        click(main, R.id.btnSave);
        assertEquals("Select at least 10 questions!", ShadowToast.getTextOfLatestToast());
        back(main);
        // tick skips boxes already checked and stops as soon as the counter reads 10, so here it
        // adds only the tenth pick to the nine kept from before.
        tick(10);
        click(main, R.id.btnNext);
        type("Test");
        click(main, R.id.btnSave);
        // "Test" has four characters, one short of the five the message asks for.
        assertEquals("Title must be minimum 5 characters in length!", ShadowToast.getTextOfLatestToast());
        type("First mock test");
        click(main, R.id.btnSave);
        assertEquals("Mock Test Created Successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mockTestsFragment, screen(main));

        back(main);
        click(main, R.id.cardOne);
        // Row 1 is chapter 2, whose questions appear below as "2/2xx".
        tap(row(list(main, R.id.recycler_view_create_mock_test), 1));
        // The first test's picks are still selected.
        tick(20);
        // Twenty is the ten chapter 1 picks still selected plus ten ticked here, which is why test
        // 1002 below holds 20 rows.
        click(main, R.id.btnNext);
        type("Second mock test");
        click(main, R.id.btnSave);
        assertEquals("Mock Test Created Successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        RecyclerView saved = list(main, R.id.recyclerView);
        waitUntil("both tests listed", () -> saved.getAdapter().getItemCount() == 2);
        assertEquals("[First mock test, Second mock test]", texts(saved, R.id.tvMockTestTitle).toString());
        // Polls until both ids are stored and 1002 has all 20 rows, since the inserts land on
        // background executors.
        Map<Integer, List<String>> rows = rows(r -> r.size() == 2 && r.get(1002).size() == 20);
        assertEquals("[1001, 1002]", rows.keySet().toString());
        assertEquals("[1/101, 1/102, 1/103, 1/104, 1/105, 1/106, 1/107, 1/108, 1/109, 1/110]", rows.get(1001).toString());
        // Replacing "1/1" with "2/2" turns "1/105" into "2/205", so this asks that chapter 2's
        // first ten questions sit among 1002's rows beside chapter 1's.
        assertTrue(rows.get(1002).containsAll(rows.get(1001).stream().map(k -> k.replace("1/1", "2/2"))
                .collect(Collectors.toList())));
    }

    @Test
    public void editingASavedTestRenamesItAndItsQuizRecordsAndRewritesItsQuestions() {
        main = AppLauncher.start();
        save(1001, "Heart test", 1, 10);
        QuizDetailsRepository quizzes = new QuizDetailsRepository(main.getApplication());
        // A quiz record under the same id 1001 and title, so the rename can be checked on it at
        // the end.
        quizzes.executor.execute(new InsertQuizDetailsTask(quizzes, new QuizAttempt(1001, "Heart test", "mock_test_1001",
                "mock", 0, 10, 10, 0, "easy", LocalDateTime.now(), LocalDateTime.now(), 10, 0, 0, 7, 3, 7, 70, "B")));
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardFive);
        tap(row(list(main, R.id.recyclerView), 0).findViewById(R.id.ivEditMockTest));
        assertEquals("Edit: Heart test", main.toolbar.getTitle().toString());
        // The edit screen loads the ten stored picks asynchronously before the counter reads 10.
        waitUntil("the saved questions selected", () -> "10".equals(status()));
        tap(row(list(main, R.id.recycler_view_create_mock_test), 0));
        // tick(12) adds 111 and 112; unticking row 0 then drops 101, leaving 11, which the stored
        // rows below confirm as 102 to 112.
        tick(12);
        tap(row(list(main, R.id.recycler_view_create_mock_test), 0).findViewById(R.id.checkBox));
        waitUntil("one unticked", () -> "11".equals(status()));
        click(main, R.id.btnNext);
        // The save screen comes prefilled with the test's current title.
        assertEquals("Heart test", ((EditText) main.findViewById(R.id.etTitle)).getText().toString());
        type("Lungs test");
        click(main, R.id.btnSave);
        assertEquals("Mock test edited successfully!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        waitUntil("renamed in the list", () -> "Lungs test".equals(text(row(list(main, R.id.recyclerView), 0), R.id.tvMockTestTitle)));
        assertEquals("11", text(row(list(main, R.id.recyclerView), 0), R.id.tvMockTestTotalQuestions));
        // Polls until the old rows were rewritten: eleven of them and 101 gone.
        List<String> rows = rows(r -> r.get(1001).size() == 11 && !r.get(1001).contains("1/101")).get(1001);
        assertTrue(rows.containsAll(List.of("1/102", "1/110", "1/111", "1/112")));
        LiveData<List<QuizAttempt>> attempts = quizzes.dao.getQuizzesByCategoryId(1001);
        // The quiz record found by the same id now carries the new title as well.
        await(attempts, l -> l.size() == 1 && l.get(0).title.equals("Lungs test"));
    }

    @Test
    public void quickRandomDrawsSixFromEachOfUpTo15ChaptersAndCustomRandomDrawsAmongTheChosenOnes() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardFour);
        // The quick random card draws the questions and opens the create screen asynchronously.
        waitUntil("the drawn test opens", () -> screen(main) == R.id.createMockTestFragment);
        // Counts drawn questions per chapter id to check at most 15 chapters with at most 6
        // questions each.
        Map<String, Long> perChapter = viewModel().selectedQuestions.values().stream()
                .collect(Collectors.groupingBy(q -> q.categoryId + "", Collectors.counting()));
        assertTrue(perChapter.size() <= 15 && perChapter.values().stream().allMatch(n -> n <= 6));
        // The counter must agree with the number of questions actually drawn.
        assertEquals(String.valueOf(viewModel().selectedQuestions.size()), status());

        back(main);
        click(main, R.id.cardTwo);
        RecyclerView chapters = list(main, R.id.recyclerViewCustomRandomMockTest);
        assertFalse(main.findViewById(R.id.buttonGenerateCustomRandomMockTest).isEnabled());
        // One ticked chapter is refused with a dialog; rows 2 and 4 are chapters 3 and 5, as the
        // sorted ids below show.
        tap(row(chapters, 2).findViewById(R.id.checkBox));
        click(main, R.id.buttonGenerateCustomRandomMockTest);
        assertEquals("Select minimum 2 categories at least!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        tap(row(chapters, 4).findViewById(R.id.checkBox));
        click(main, R.id.buttonGenerateCustomRandomMockTest);
        waitUntil("the drawn test opens", () -> screen(main) == R.id.createMockTestFragment);
        assertEquals("[3, 5]", viewModel().selectedQuestions.values().stream().map(q -> q.categoryId).distinct().sorted()
                .collect(Collectors.toList()).toString());
        // Question ids run chapter * 100 + n, so 305 / 100 is 3; this checks no question came from
        // outside the two ticked chapters.
        assertTrue(viewModel().selectedQuestions.values().stream().allMatch(q -> q.questionId / 100 == q.categoryId));
        click(main, R.id.btnNext);
        assertEquals(R.id.saveMockTestFragment, screen(main));
    }

    @Test
    @Config(shadows = OddChaptersFail.class)
    public void aChapterWhoseFileFailsIsLeftOutAndBothRandomTestsStillOpen() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardFour);
        waitUntil("the drawn test opens", () -> screen(main) == R.id.createMockTestFragment);
        // Quick random still opens, with only even chapters drawn.
        assertTrue(viewModel().selectedQuestions.values().stream().allMatch(q -> q.categoryId % 2 == 0));

        back(main);
        click(main, R.id.cardTwo);
        RecyclerView chapters = list(main, R.id.recyclerViewCustomRandomMockTest);
        tap(row(chapters, 2).findViewById(R.id.checkBox));
        // Rows 2 and 5 are chapters 3 and 6; chapter 3's file fails, so only chapter 6 is drawn.
        tap(row(chapters, 5).findViewById(R.id.checkBox));
        click(main, R.id.buttonGenerateCustomRandomMockTest);
        waitUntil("the drawn test opens", () -> screen(main) == R.id.createMockTestFragment);
        assertEquals("[6]", viewModel().selectedQuestions.values().stream().map(q -> q.categoryId).distinct()
                .collect(Collectors.toList()).toString());
    }

    @Test
    public void selectionsMadeOnSeveralThreadsAtOnceAreAllCounted() throws InterruptedException {
        main = AppLauncher.start();
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardOne);
        CreateMockTestViewModel model = viewModel();
        List<Thread> taps = new ArrayList<>();
        // Four threads select ids 0–9999, 10000–19999 and so on in chapter 1, so no id repeats and
        // both totals must come to 40000.
        for (int t = 0; t < 4; t++) {
            int first = t * 10000;
            taps.add(new Thread(() -> IntStream.range(first, first + 10000).forEach(q -> model.selectQuestion(1, q))));
        }
        taps.forEach(Thread::start);
        for (Thread t : taps) {
            t.join();
        }
        // Both the selection map and the per-chapter count must hold every one of the 40000
        // concurrent selections.
        assertEquals("40000 40000", model.selectedQuestions.size() + " " + model.countsByCategory.get(1));
    }

    @Test
    public void withTheNetworkDisconnectedASavedTestIsNotDeletedThenItIsAfterTheConfirm() {
        main = AppLauncher.start();
        save(1001, "Heart test", 1, 10);
        // The second test uses chapter 7 with 12 questions, so its row can be told apart from the
        // first.
        save(1002, "Bones test", 7, 12);
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardFive);
        RecyclerView saved = list(main, R.id.recyclerView);
        waitUntil("both listed", () -> saved.getAdapter().getItemCount() == 2);
        assertEquals("2 Bones test 12", text(row(saved, 1), R.id.tvMockTestCounter) + " "
                + text(row(saved, 1), R.id.tvMockTestTitle) + " " + text(row(saved, 1), R.id.tvMockTestTotalQuestions));
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the original network can be restored after the disconnected tap.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        // With no active network the delete tap opens no dialog at all, so nothing is deleted.
        assertEquals(null, ShadowDialog.getLatestDialog());
        shadowOf(manager).setActiveNetworkInfo(network);
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        // The confirm dialog quotes the test's title.
        assertTrue(message().contains("\"Heart test\""));
        press(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling keeps both tests listed.
        assertEquals(2, saved.getAdapter().getItemCount());
        tap(row(saved, 0).findViewById(R.id.ivDeleteMockTest));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Mock test deleted successfully!", ShadowToast.getTextOfLatestToast());
        // Polls until only test 1002's rows remain stored.
        assertEquals("[1002]", rows(r -> r.size() == 1).keySet().toString());
        waitUntil("one left", () -> list(main, R.id.recyclerView).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSavedTestIsTakenOverItsOwnQuestionsSavedAsAMockAttemptAndShownInTheMockScores() {
        main = AppLauncher.start();
        // Seeds chapter 3's first twelve questions, 301 to 312.
        save(1001, "Heart test", 3, 12);
        click(main, R.id.cardViewMockTests);
        click(main, R.id.cardFive);
        tap(row(list(main, R.id.recyclerView), 0).findViewById(R.id.tvMockTestTitle));
        assertEquals(R.id.quizSettingsFragment, screen(main));
        Spinner count = main.findViewById(R.id.spinnerNumberOfQuestions);
        waitUntil("the count offered", () -> count.getAdapter() != null);
        // The count spinner's last entry is the test's own 12 questions.
        assertEquals(12, count.getAdapter().getItem(count.getAdapter().getCount() - 1));
        count.setSelection(count.getAdapter().getCount() - 1);
        click(main, R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) shown(main);
        waitUntil("the first question", () -> quiz.currentQuestion != null);
        // Sorted, so the check does not depend on the order the quiz presents its questions.
        assertEquals("[301, 302, 303, 304, 305, 306, 307, 308, 309, 310, 311, 312]",
                quiz.questions.stream().map(McqQuestion::getId).sorted().collect(Collectors.toList()).toString());
        // Lets the quiz run out of time; the timeout dialog then leads to the summary.
        after(10 * 60);
        assertEquals("Timeout!", message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsSummaryFragment, screen(main));
        // The attempt is stored under the test's id 1001 with quiz type "mock" and all 12
        // questions.
        QuizAttempt attempt = await(new QuizDetailsRepository(main.getApplication()).dao.getQuizzesByCategoryId(1001), l -> l.size() == 1).get(0);
        assertEquals("Heart test mock 12", attempt.title + " " + attempt.quizType + " " + attempt.numberOfQuestions);

        // Back to the hub through the drawer; its third card lists the mock scores, which must
        // include the attempt.
        drawer(main, R.id.mockTestsDashboardFragment);
        click(main, R.id.cardThree);
        assertEquals(R.id.quizTopLevelDetailsFragment, screen(main));
        assertEquals("[Heart test]", texts(list(main, R.id.recycler_view_quiz_details), R.id.tvQuizTitle).toString());
    }

    /** The files of the odd chapters fail to open. */
    @Implements(AssetManager.class)
    public static class OddChaptersFail extends ShadowArscAssetManager14 {
        @Implementation
        protected static long nativeOpenAsset(long ptr, String name, int mode) throws FileNotFoundException {
            // Matches mcqs_2 chapter names whose last digit is odd, such as chapter3.txt or
            // chapter13.txt, and reports those files as missing.
            if (name.matches("mcqs_2/chapter\\d*[13579]\\.txt")) {
                throw new FileNotFoundException(name);
            }
            // Every other asset opens through ShadowArscAssetManager10's implementation.
            return ShadowArscAssetManager10.nativeOpenAsset(ptr, name, mode);
        }
    }

    /** Stores a test of the chapter's first questions as the save screen does. */
    void save(int id, String title, int chapter, int count) {
        CategoryRepository tests = new CategoryRepository(main.getApplication());
        MockTestQuestionRepository questions = new MockTestQuestionRepository(main.getApplication());
        // The test record carries the question count the saved list shows.
        tests.executor.execute(new InsertCategoryTask(tests, new NamedWordRecord(id, title, count, LocalDateTime.now())));
        List<PlainRecord> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            // Question ids follow chapter * 100 + i, so chapter 3 with count 12 stores 301 to 312
            // under the test's id.
            rows.add(new PlainRecord(chapter, chapter * 100 + i, id));
        }
        questions.executor.execute(new InsertMockTestQuestionsTask(questions, rows));
        // Waits only until the test record is listed; the question rows may land later, which is
        // why rows polls.
        await(tests.dao.getAll(), l -> l.stream().anyMatch(t -> t.mockTestId == id));
    }

    /** The stored question rows, "chapter/question" by mock test id, once they pass. */
    Map<Integer, List<String>> rows(Predicate<Map<Integer, List<String>>> done) {
        MockTestQuestionRepository questions = new MockTestQuestionRepository(main.getApplication());
        // A TreeMap keeps the ids sorted, so keySet prints as "[1001, 1002]".
        Map<Integer, List<String>> rows = new TreeMap<>();
        // Up to 50 rounds, each rebuilding the map from scratch; an empty map always forces
        // another round, so done is never accepted on nothing stored.
        for (int i = 0; i < 50 && (rows.isEmpty() || !done.test(rows)); i++) {
            rows.clear();
            for (NamedWordRecord test : await(new CategoryRepository(main.getApplication()).dao.getAll(), l -> true)) {
                rows.put(test.mockTestId, await(questions.dao.getByMockTestId(test.mockTestId), l -> true).stream()
                        .map(q -> q.categoryId + "/" + q.questionId).sorted().collect(Collectors.toList()));
            }
        }
        // After the last round the predicate is asserted, so a wait that runs out fails showing
        // the rows seen.
        assertTrue("the rows are " + rows, done.test(rows));
        return rows;
    }

    /** Ticks the shown questions from the top until the count reaches the given one. */
    void tick(int count) {
        RecyclerView questions = list(main, R.id.recycler_view_create_mock_test);
        // Walks the rows from the top and stops once the counter shows the target as text.
        for (int i = 0; !String.valueOf(count).equals(status()); i++) {
            View box = row(questions, i).findViewById(R.id.checkBox);
            if (!((CheckBox) box).isChecked()) {
                String before = status();
                tap(box);
                // Waits for the counter to change after each tap, so the loop test sees the new
                // count before the next row.
                waitUntil("the tick counted", () -> !before.equals(status()));
            }
        }
    }

    String status() {
        // Read as text, since the tests compare it with strings like "10".
        return text(main, R.id.tvMockSelectionStatus);
    }

    CreateMockTestViewModel viewModel() {
        // Scoped to the activity, so repeated calls return the instance the tests read the create
        // screen's selections from.
        return new ViewModelProvider(main).get(CreateMockTestViewModel.class);
    }

    void type(String title) {
        ((EditText) main.findViewById(R.id.etTitle)).setText(title);
    }

    String message() {
        // Waits for the latest dialog to show, since several appear only after background work.
        waitUntil("a dialog", () -> dialog() != null && dialog().isShowing());
        return Screens.message(dialog());
    }
}
