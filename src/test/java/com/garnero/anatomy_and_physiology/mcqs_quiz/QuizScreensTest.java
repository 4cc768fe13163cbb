/*
 * Starts the app and runs quizzes on the first chapter, checking their settings, scoring, summary,
 * answer review, stored attempts, score board and delete. It also checks the timeout, a comma
 * decimal locale, the ten-favourite threshold for the favourite quiz, and what a running quiz
 * locks or refuses. openChapterQuiz brings each test to the quiz settings screen. The next helper
 * waits out the repeat-tap window before tapping Next or Skip. attempts waits on chapter 1's
 * stored quiz attempts until they reach the expected count, so every saved quiz can be checked
 * from the database.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.McqFavoriteRepository;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.Screens;
import com.garnero.anatomy_and_physiology.quiz.QuizFragment;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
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

    MainActivity main;

    @Test
    public void aChapterQuizIsScoredSavedReviewedListedAndDeleted() {
        openChapterQuiz();
        // The spinner's adapter items are printed in List.toString style.
        assertEquals("[5, 10, 15, 20]", items(R.id.spinnerNumberOfQuestions));
        ((Spinner) main.findViewById(R.id.spinnerNegativeMarks)).setSelection(1);
        click(main, R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) shown(main);
        await(() -> quiz.currentQuestion);
        // Without a change to its spinner, the quiz has ten questions.
        assertEquals("0 / 10", text(main, R.id.tvAttemptedQuestions));

        // The first question answered wrong, the second skipped, the other eight right.
        answer(main, quiz.currentQuestion, false);
        next(R.id.btn_next);
        next(R.id.btnSkip);
        // The Skip above already moved to question 3, so Next is tapped only from the second pass
        // of the loop on. That gives eight right answers for questions 3 to 10.
        for (int i = 0; i < 8; i++) {
            if (i > 0) {
                next(R.id.btn_next);
            }
            answer(main, quiz.currentQuestion, true);
        }
        assertTrue(message(dialog()).startsWith("You have skipped total 1 questions."));
        // The negative button stays in the quiz instead of finishing it, which is why Finish must
        // be tapped next.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Finish", text(main, R.id.btn_next));
        next(R.id.btn_next);

        // 8 - 0.25 = 7.75 of 10: 77.5 %, grade B.
        assertEquals(R.id.mcqsSummaryFragment, screen(main));
        // Attempted counts the wrong answer and the eight right ones (9), and skipped counts only
        // question 2 (1).
        assertEquals("Good 7.75 77.50% 9 1 8 1", texts(main.getWindow().getDecorView(), R.id.tvRemarks, R.id.tvScore, R.id.tvPercentage,
                R.id.tvAttempted, R.id.tvSkipped, R.id.tvAnsweredRight, R.id.tvAnsweredWrong));
        assertEquals(R.drawable.ic_silver_cup, shadowOf(((ImageView) main.findViewById(R.id.imageViewTrophy)).getDrawable()).getCreatedFromResId());
        QuizAttempt saved = attempts(1).get(0);
        // The saved row holds the same counts, with no unanswered questions, and grade B for
        // 77.5%.
        assertEquals("An Introduction to Anatomy and Physiology chapter1.txt default 1 10 -0.25 Normal 9 0 1 8 1 7.75 77.5 B",
                saved.title + " " + saved.categoryFileName + " " + saved.quizType + " " + saved.isRandomMcqs + " "
                        + saved.numberOfQuestions + " " + saved.negativeMarks + " " + saved.difficulty + " "
                        + saved.attemptedQuestions + " " + saved.unattemptedQuestions + " " + saved.skippedQuestions + " "
                        + saved.questionsAnsweredRight + " " + saved.questionsAnsweredWrong + " " + saved.score + " "
                        + saved.percentage + " " + saved.grade);

        // The review marks the wrong pick red and the right choice green; unanswered, neutral.
        click(main, R.id.buttonViewResults);
        RecyclerView review = list(main, R.id.recycler_view_quiz_result);
        assertEquals(10, review.getAdapter().getItemCount());
        assertEquals("An Introduction to Anatomy and Physiology", text(main, R.id.tvTitle));
        RadioGroup wrong = row(review, 0).findViewById(R.id.radio_group_quiz_result);
        // The wrongly answered row shows both a red and a green choice. The skipped row shows the
        // neutral mark.
        assertTrue(marks(wrong, R.drawable.radio_flat_wrong) && marks(wrong, R.drawable.radio_flat_selected));
        assertTrue(marks(row(review, 1).findViewById(R.id.radio_group_quiz_result), R.drawable.radio_flat_neutral));
        back(main);

        // The attempts shown from the summary mark the newest one and offer no delete.
        click(main, R.id.buttonViewQuizDetails);
        View attempt = row(list(main, R.id.recycler_view_quiz_details), 0);
        assertTrue(attempt.findViewById(R.id.layoutConstraintQuizDetails).isShown());
        assertEquals("Silver Cup 7.75 77.5", texts(attempt, R.id.tvReward, R.id.tvScore, R.id.tvPercent));
        assertFalse(shows(main, R.id.fab));

        // The score board row opens the chapter's attempts, which can be deleted after a confirm.
        for (int i = 0; i < 4; i++) {
            back(main);
        }
        click(main, R.id.cardViewQuizScores);
        View score = row(list(main, R.id.recycler_view_quiz_details), 0);
        // The score board row shows the chapter's best percentage and one silver cup from the
        // single attempt.
        assertEquals("An Introduction to Anatomy and Physiology 77.5 1", texts(score, R.id.tvQuizTitle, R.id.tvPercentage, R.id.tvSilverCups));
        tap(score);
        await(() -> shows(main, R.id.fab));
        click(main, R.id.fab);
        assertEquals("Are you sure you want to delete all records for this quiz?", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Deleted successfully!", ShadowToast.getTextOfLatestToast());
        await(() -> shows(main, R.id.empty_view_questions));
        // Waits until the delete has removed every stored attempt of the chapter.
        attempts(0);
    }

    @Test
    public void aTimedOutQuizEndsInItsSummaryAndEveryQuizOfTheRunIsSaved() {
        openChapterQuiz();
        click(main, R.id.buttonStartQuiz);
        await(() -> ((QuizFragment) shown(main)).currentQuestion);
        // Ten minutes by default.
        after(10 * 60);
        assertEquals("Timeout!", message(dialog()));
        press(AlertDialog.BUTTON_POSITIVE);
        // With no question answered, the remark is "Try Again!" and the saved grade is F.
        assertEquals("Try Again! F", text(main, R.id.tvRemarks) + " " + attempts(1).get(0).grade);

        back(main);
        assertEquals(R.id.quizSettingsFragment, screen(main));
        click(main, R.id.buttonStartQuiz);
        await(() -> ((QuizFragment) shown(main)).currentQuestion);
        after(10 * 60);
        press(AlertDialog.BUTTON_POSITIVE);
        // Two attempts stored after two timeouts show that each quiz of the run was saved, not
        // only the first.
        attempts(2);
    }

    @Test
    public void aFractionalScoreIsSavedWhereTheDecimalSeparatorIsAComma() {
        Locale before = Locale.getDefault();
        // The default locale is JVM-wide; the finally block restores it so that other tests keep
        // their decimal point.
        Locale.setDefault(Locale.GERMANY);
        try {
            openChapterQuiz();
            ((Spinner) main.findViewById(R.id.spinnerNegativeMarks)).setSelection(1);
            click(main, R.id.buttonStartQuiz);
            QuizFragment quiz = (QuizFragment) shown(main);
            answer(main, await(() -> quiz.currentQuestion), false);
            after(10 * 60);
            press(AlertDialog.BUTTON_POSITIVE);
            // One wrong answer at a penalty of 0.25 is stored as -0.25, even though German
            // formatting prints the decimal with a comma.
            assertEquals(-0.25, attempts(1).get(0).score, 0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theFavouriteQuizNeedsTenFavouritesAndAsksNoMore() {
        main = AppLauncher.start();
        McqFavoriteRepository repository = new McqFavoriteRepository(main.getApplication());
        // Nine favourites, ids 1xx in chapter 1 and 2xx in chapter 2, are one short of the ten the
        // quiz needs.
        for (int id : new int[]{101, 102, 103, 104, 105, 201, 202, 203, 204}) {
            repository.insert(new WordRecord(id, id / 100, LocalDateTime.now()));
        }
        awaitFavorites(main, 9);
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewQuizFavoriteMcqs);
        assertTrue(message(await(Screens::dialog)).startsWith("In order to start the Quiz for Favorite MCQs"));
        press(AlertDialog.BUTTON_POSITIVE);
        back(main);

        repository.insert(new WordRecord(106, 1, LocalDateTime.now()));
        awaitFavorites(main, 10);
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewQuizFavoriteMcqs);
        await(() -> screen(main) == R.id.quizSettingsFragment);
        // The lambda returns null until the spinner has an adapter, so await keeps waiting for the
        // settings to load. With ten favourites, only 5 and 10 are offered.
        assertEquals("[5, 10]", await(() -> ((Spinner) main.findViewById(R.id.spinnerNumberOfQuestions)).getAdapter() == null ? null : items(R.id.spinnerNumberOfQuestions)));
        click(main, R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) shown(main);
        await(() -> quiz.currentQuestion);
        // The ids are sorted before comparing, so the question order does not matter; the quiz
        // must hold exactly the ten favourites.
        assertEquals("[101, 102, 103, 104, 105, 106, 201, 202, 203, 204]", quiz.questions.stream().map(McqQuestion::getId).sorted().collect(Collectors.toList()).toString());
        assertEquals("favorite", quiz.viewModel.settings.quizType);
    }

    @Test
    public void aRunningQuizHidesTheAppBarLocksTheDrawerNeedsTheNetworkAndAsksBeforeLeaving() {
        openChapterQuiz();
        click(main, R.id.buttonStartQuiz);
        QuizFragment quiz = (QuizFragment) shown(main);
        McqQuestion first = await(() -> quiz.currentQuestion);
        assertFalse(main.getSupportActionBar().isShowing());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // While disconnected, Skip and Next are both refused. The quiz stays on the first question
        // and the skipped count stays 0.
        shadowOf(manager).setActiveNetworkInfo(null);
        next(R.id.btnSkip);
        answer(main, quiz.currentQuestion, true);
        next(R.id.btn_next);
        assertEquals(first, quiz.currentQuestion);
        assertEquals("0", text(main, R.id.tvSkippedQuestions));
        shadowOf(manager).setActiveNetworkInfo(network);
        next(R.id.btn_next);
        // With the network back, Next moves on to question 2.
        assertEquals(quiz.questions.get(1), quiz.currentQuestion);

        back(main);
        assertEquals("Are you sure, you want to leave the current Quiz un-finished?", message(dialog()));
        // Declining the leave dialog keeps the quiz open. Confirming it returns to the settings
        // screen and brings back the app bar and the drawer.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(R.id.quizFragment, screen(main));
        back(main);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.quizSettingsFragment, screen(main));
        assertTrue(main.getSupportActionBar().isShowing());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
    }

    void openChapterQuiz() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewQuiz);
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 0));
        assertEquals(R.id.quizSettingsFragment, screen(main));
    }

    /**
     * Taps Next or Skip after the 800 ms in which a second tap is ignored.
     */
    void next(int button) {
        // 900 ms is longer than the 800 ms ignore window, so the tap is never dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        click(main, button);
    }

    /**
     * Joins the texts of the given views with single spaces, with no leading space.
     */
    static String texts(View parent, int... ids) {
        StringBuilder text = new StringBuilder();
        for (int id : ids) {
            text.append(text.length() == 0 ? "" : " ").append(text(parent, id));
        }
        return text.toString();
    }

    /**
     * Prints the spinner's items as "[a, b]". An empty adapter gives just "]", because the opening
     * bracket is added only with the first item.
     */
    String items(int spinner) {
        Spinner view = main.findViewById(spinner);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            text.append(i == 0 ? "[" : ", ").append(view.getAdapter().getItem(i));
        }
        return text.append("]").toString();
    }

    /**
     * True when any visible choice has the given background; hidden choices are skipped.
     */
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
        // Category id 1 is the first chapter, the one openChapterQuiz opens.
        return await(new QuizDetailsRepository(main.getApplication()).dao.getQuizzesByCategoryId(1), l -> l.size() == count);
    }
}
