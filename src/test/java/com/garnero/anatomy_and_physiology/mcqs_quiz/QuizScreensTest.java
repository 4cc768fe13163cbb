package com.garnero.anatomy_and_physiology.mcqs_quiz;

import static com.garnero.anatomy_and_physiology.mcqs_quiz.McqScreensTest.await;
import static com.garnero.anatomy_and_physiology.mcqs_quiz.McqScreensTest.background;
import static com.garnero.anatomy_and_physiology.mcqs_quiz.McqScreensTest.dialog;
import static com.garnero.anatomy_and_physiology.mcqs_quiz.McqScreensTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.McqFavoriteRepository;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.quiz.QuizFragment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Quizzes from the app's start: settings, the timed quiz, its summary, the answer review, the
 * attempts of a quiz and the score board, over the sample chapters (20 questions each).
 */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {

    final McqScreensTest ui = new McqScreensTest();

    @Test
    public void aChapterQuizIsScoredSavedReviewedListedAndDeleted() {
        openChapterQuiz();
        assertEquals("[5, 10, 15, 20]", items(R.id.spinnerNumberOfQuestions));
        ((Spinner) ui.main.findViewById(R.id.spinnerNegativeMarks)).setSelection(1);
        ui.click(R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) ui.shown();
        await(() -> quiz.currentQuestion);
        assertEquals("0 / 10", ui.text(R.id.tvAttemptedQuestions));

        // The first question answered wrong, the second skipped, the other eight right.
        choose(quiz, false);
        next(R.id.btn_next);
        next(R.id.btnSkip);
        for (int i = 0; i < 8; i++) {
            if (i > 0) {
                next(R.id.btn_next);
            }
            choose(quiz, true);
        }
        assertTrue(message(dialog()).startsWith("You have skipped total 1 questions."));
        ui.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Finish", ui.text(R.id.btn_next));
        next(R.id.btn_next);

        // 8 - 0.25 = 7.75 of 10: 77.5 %, grade B.
        assertEquals(R.id.mcqsSummaryFragment, ui.screen());
        assertEquals("Good 7.75 77.50% 9 1 8 1", texts(ui.main.getWindow().getDecorView(), R.id.tvRemarks, R.id.tvScore, R.id.tvPercentage,
                R.id.tvAttempted, R.id.tvSkipped, R.id.tvAnsweredRight, R.id.tvAnsweredWrong));
        assertEquals(R.drawable.ic_silver_cup, shadowOf(((ImageView) ui.main.findViewById(R.id.imageViewTrophy)).getDrawable()).getCreatedFromResId());
        QuizAttempt saved = attempts(1).get(0);
        assertEquals("An Introduction to Anatomy and Physiology chapter1.txt default 1 10 -0.25 Normal 9 0 1 8 1 7.75 77.5 B",
                saved.title + " " + saved.categoryFileName + " " + saved.quizType + " " + saved.isRandomMcqs + " "
                        + saved.numberOfQuestions + " " + saved.negativeMarks + " " + saved.difficulty + " "
                        + saved.attemptedQuestions + " " + saved.unattemptedQuestions + " " + saved.skippedQuestions + " "
                        + saved.questionsAnsweredRight + " " + saved.questionsAnsweredWrong + " " + saved.score + " "
                        + saved.percentage + " " + saved.grade);

        // The review marks the wrong pick red and the right choice green; unanswered, neutral.
        ui.click(R.id.buttonViewResults);
        RecyclerView review = ui.list(R.id.recycler_view_quiz_result);
        assertEquals(10, review.getAdapter().getItemCount());
        assertEquals("An Introduction to Anatomy and Physiology", ui.text(R.id.tvTitle));
        RadioGroup wrong = ui.row(review, 0).findViewById(R.id.radio_group_quiz_result);
        assertTrue(marks(wrong, R.drawable.radio_flat_wrong) && marks(wrong, R.drawable.radio_flat_selected));
        assertTrue(marks(ui.row(review, 1).findViewById(R.id.radio_group_quiz_result), R.drawable.radio_flat_neutral));
        ui.back();

        // The attempts shown from the summary mark the newest one and offer no delete.
        ui.click(R.id.buttonViewQuizDetails);
        View attempt = ui.row(ui.list(R.id.recycler_view_quiz_details), 0);
        assertTrue(attempt.findViewById(R.id.layoutConstraintQuizDetails).isShown());
        assertEquals("Silver Cup 7.75 77.5", texts(attempt, R.id.tvReward, R.id.tvScore, R.id.tvPercent));
        assertFalse(ui.shows(R.id.fab));

        // The score board row opens the chapter's attempts, which can be deleted after a confirm.
        for (int i = 0; i < 4; i++) {
            ui.back();
        }
        ui.click(R.id.cardViewQuizScores);
        View score = ui.row(ui.list(R.id.recycler_view_quiz_details), 0);
        assertEquals("An Introduction to Anatomy and Physiology 77.5 1", texts(score, R.id.tvQuizTitle, R.id.tvPercentage, R.id.tvSilverCups));
        ui.tap(score);
        await(() -> ui.shows(R.id.fab));
        ui.click(R.id.fab);
        assertEquals("Are you sure you want to delete all records for this quiz?", message(dialog()));
        ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        await(() -> ui.shows(R.id.empty_view_questions));
        attempts(0);
    }

    @Test
    public void aTimedOutQuizEndsInItsSummaryAndEveryQuizOfTheRunIsSaved() {
        openChapterQuiz();
        ui.click(R.id.buttonStartQuiz);
        await(() -> ((QuizFragment) ui.shown()).currentQuestion);
        // Ten minutes by default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("Timeout!", message(dialog()));
        ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Try Again! F", ui.text(R.id.tvRemarks) + " " + attempts(1).get(0).grade);

        ui.back();
        assertEquals(R.id.quizSettingsFragment, ui.screen());
        ui.click(R.id.buttonStartQuiz);
        await(() -> ((QuizFragment) ui.shown()).currentQuestion);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        ui.press(AlertDialog.BUTTON_POSITIVE);
        attempts(2);
    }

    @Test
    public void theFavouriteQuizNeedsTenFavouritesAndAsksNoMore() {
        ui.main = AppLauncher.start();
        McqFavoriteRepository repository = new McqFavoriteRepository(ui.main.getApplication());
        for (int id : new int[]{101, 102, 103, 104, 105, 201, 202, 203, 204}) {
            repository.insert(new WordRecord(id, id / 100, LocalDateTime.now()));
        }
        ui.awaitFavorites(9);
        ui.click(R.id.cardViewMcqs);
        ui.click(R.id.cardViewQuizFavoriteMcqs);
        assertTrue(message(await(McqScreensTest::dialog)).startsWith("In order to start the Quiz for Favorite MCQs"));
        ui.press(AlertDialog.BUTTON_POSITIVE);
        ui.back();

        repository.insert(new WordRecord(106, 1, LocalDateTime.now()));
        ui.awaitFavorites(10);
        ui.click(R.id.cardViewMcqs);
        ui.click(R.id.cardViewQuizFavoriteMcqs);
        await(() -> ui.screen() == R.id.quizSettingsFragment);
        assertEquals("[5, 10]", await(() -> ((Spinner) ui.main.findViewById(R.id.spinnerNumberOfQuestions)).getAdapter() == null ? null : items(R.id.spinnerNumberOfQuestions)));
        ui.click(R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) ui.shown();
        await(() -> quiz.currentQuestion);
        assertEquals("[101, 102, 103, 104, 105, 106, 201, 202, 203, 204]", quiz.questions.stream().map(McqQuestion::getId).sorted().collect(Collectors.toList()).toString());
        assertEquals("favorite", quiz.viewModel.settings.quizType);
    }

    @Test
    public void aRunningQuizHidesTheAppBarLocksTheDrawerNeedsTheNetworkAndAsksBeforeLeaving() {
        openChapterQuiz();
        ui.click(R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) ui.shown();
        McqQuestion first = await(() -> quiz.currentQuestion);
        assertFalse(ui.main.getSupportActionBar().isShowing());
        DrawerLayout drawer = ui.main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        ConnectivityManager manager = (ConnectivityManager) ui.main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        next(R.id.btnSkip);
        choose(quiz, true);
        next(R.id.btn_next);
        assertEquals(first, quiz.currentQuestion);
        assertEquals("0", ui.text(R.id.tvSkippedQuestions));
        shadowOf(manager).setActiveNetworkInfo(network);
        next(R.id.btn_next);
        assertEquals(quiz.questions.get(1), quiz.currentQuestion);

        ui.back();
        assertEquals("Are you sure, you want to leave the current Quiz un-finished?", message(dialog()));
        ui.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(R.id.quizFragment, ui.screen());
        ui.back();
        ui.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.quizSettingsFragment, ui.screen());
        assertTrue(ui.main.getSupportActionBar().isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    void openChapterQuiz() {
        ui.main = AppLauncher.start();
        ui.click(R.id.cardViewMcqs);
        ui.click(R.id.cardViewQuiz);
        ui.tap(ui.row(ui.main.findViewById(R.id.recycler_mcqs_category), 0));
        assertEquals(R.id.quizSettingsFragment, ui.screen());
    }

    /**
     * Taps a right (or a wrong) choice of the current question.
     */
    void choose(QuizFragment quiz, boolean right) {
        RadioGroup options = ui.main.findViewById(R.id.radio_group_mcqs);
        for (int i = 0; i < quiz.currentQuestion.getChoices().size(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            if (option.getText().toString().equals(quiz.currentQuestion.getAnswer()) == right) {
                ui.tap(option);
                return;
            }
        }
    }

    /**
     * Taps Next or Skip after the 800 ms in which a second tap is ignored.
     */
    void next(int button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        ui.click(button);
    }

    static String texts(View parent, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : " ").append(((TextView) parent.findViewById(id)).getText());
        }
        return text.toString();
    }

    String items(int spinner) {
        Spinner view = ui.main.findViewById(spinner);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            text.append(i == 0 ? "[" : ", ").append(view.getAdapter().getItem(i));
        }
        return text.append("]").toString();
    }

    static boolean marks(RadioGroup options, int drawable) {
        for (int i = 0; i < options.getChildCount(); i++) {
            if (options.getChildAt(i).isShown() && background(options.getChildAt(i)) == drawable) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits for the first chapter's saved attempts to number count.
     */
    List<QuizAttempt> attempts(int count) {
        QuizDetailsRepository repository = new QuizDetailsRepository(ui.main.getApplication());
        LiveData<List<QuizAttempt>> rows = repository.dao.getQuizzesByCategoryId(1);
        rows.observeForever(value -> { });
        return await(() -> rows.getValue() != null && rows.getValue().size() == count ? rows.getValue() : null);
    }
}
