/*
 * Starts the app for each test and walks the MCQ hub. The tests cover the hub's cards, chapter
 * search, the network check on opening a chapter and its notes, practice scoring up to the
 * summary, solved MCQs, and the favourite lists. Each test keeps its activity in the main field,
 * and the Screens helpers drive it. Favourites are inserted straight through McqFavoriteRepository
 * as WordRecord(mcqId, categoryId, time). awaitFavorites then waits until the stored rows match,
 * and keys prints those rows as "id:category" pairs in the order they are returned.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.data.McqFavoriteRepository;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.Screens;
import com.garnero.anatomy_and_physiology.ui.home.McqsFragment;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The MCQ screens driven from the app's start, over the sample chapters (20 questions each).
 */
@RunWith(RobolectricTestRunner.class)
public class McqScreensTest {

    /**
     * Each test assigns this from AppLauncher.start() before using it.
     */
    MainActivity main;

    @Test
    public void dashboardMcqsCardOpensTheHubWhoseCardsOpenTheirScreens() {
        main = AppLauncher.start();
        click(main, R.id.cardViewEssayQuestions);
        assertEquals("Essay Questions", main.toolbar.getTitle().toString());
        back(main);
        click(main, R.id.cardViewMcqs);
        assertEquals(R.id.mcqsFragment, screen(main));
        click(main, R.id.cardViewFavorite);
        assertEquals(R.id.favoriteMcqsFragment, screen(main));
        back(main);
        click(main, R.id.cardViewPractice);
        assertEquals("Chapters", main.toolbar.getTitle().toString());
        back(main);
        click(main, R.id.cardViewQuiz);
        assertEquals("Quiz Categories", main.toolbar.getTitle().toString());
        back(main);
        click(main, R.id.cardViewSovled);
        assertEquals("Solved MCQs", main.toolbar.getTitle().toString());
        back(main);
        // With fewer than ten favourites the favourite quiz says why it does not start.
        click(main, R.id.cardViewQuizFavoriteMcqs);
        // Polling with await is needed because the dialog appears only after the favourites have
        // loaded, not during the click itself.
        assertTrue(message(await(Screens::dialog)).startsWith("In order to start the Quiz for Favorite MCQs"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsFragment, screen(main));
        // A later change of the favourites asks no more.
        AlertDialog asked = dialog();
        // Id 101 belongs to chapter 1; the other tests build the chapter the same way, as id /
        // 100.
        new McqFavoriteRepository(main.getApplication()).insert(new WordRecord(101, 1, LocalDateTime.now()));
        await(((McqsFragment) shown(main)).viewModel.getFavorites(), l -> l.size() == 1);
        assertEquals(asked, dialog());
    }

    @Test
    public void chapterSearchFiltersAndHighlightsTitlesAndARowOpensItsChapter() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewPractice);
        RecyclerView chapters = main.findViewById(R.id.recycler_mcqs_category);
        // The sample data has 29 chapters. The search "skeleton" leaves two of them, and "The
        // Appendicular Skeleton" is at index 1.
        assertEquals(29, chapters.getAdapter().getItemCount());
        search(main, "skeleton");
        await(() -> chapters.getAdapter().getItemCount() == 2);
        TextView title = row(chapters, 1).findViewById(R.id.tv_item_facts_category);
        assertEquals("The Appendicular Skeleton", title.getText().toString());
        assertEquals("Skeleton", highlighted(title));
        tap(row(chapters, 1));
        assertEquals("The Appendicular Skeleton", main.toolbar.getTitle().toString());
        // The await waits until the practice has loaded a question. Category id 8 is the chapter's
        // own id, not the row position of 1 in the filtered list.
        assertEquals(8, await(() -> ((McqsPracticeFragment) shown(main)).currentQuestion).getCategoryId());
    }

    @Test
    public void withTheNetworkDisconnectedTheThirdChapterAndItsNotesAreRefused() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewPractice);
        RecyclerView chapters = main.findViewById(R.id.recycler_mcqs_category);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after null has been set to mean
        // "disconnected".
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Row 2 is the third chapter. While disconnected, tapping it leaves the chapter list in
        // place.
        tap(row(chapters, 2));
        assertEquals(R.id.mcqCategoryFragment, screen(main));

        shadowOf(manager).setActiveNetworkInfo(network);
        tap(row(chapters, 2));
        McqsPracticeFragment practice = (McqsPracticeFragment) shown(main);
        assertEquals(3, await(() -> practice.currentQuestion).getCategoryId());
        // The loop advances through the questions, answering each one correctly, until it reaches
        // a question that has a solution note. It also stops as soon as answer returns false.
        while (answer(main, practice.currentQuestion, true) && practice.currentQuestion.getSolutionNote() == null) {
            click(main, R.id.btn_next);
        }
        AlertDialog before = dialog();
        shadowOf(manager).setActiveNetworkInfo(null);
        click(main, R.id.fabSolutionNote);
        // With no network, the note button opens no new dialog, so the latest dialog is unchanged.
        assertEquals(before, dialog());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(main, R.id.fabSolutionNote);
        // The dialog shows the note with its HTML tags removed; the regex deletes every run from
        // '<' to the next '>'.
        assertEquals(practice.currentQuestion.getSolutionNote().replaceAll("<[^>]*>", ""), message(dialog()));
    }

    @Test
    public void practiceJudgesTappedChoicesCountsTheScoreAndEndsInTheSummary() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewPractice);
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 0));
        McqsPracticeFragment practice = (McqsPracticeFragment) shown(main);
        McqQuestion first = await(() -> practice.currentQuestion);
        // Opening a chapter's practice first shows a note dialog.
        assertTrue(message(dialog()).startsWith("Note: All of the MCQs"));
        List<Integer> ids = practice.questions.stream().map(McqQuestion::getId).collect(Collectors.toList());
        // The question ids do not come in ascending order, which shows the questions were
        // reordered.
        assertNotEquals(ids.stream().sorted().collect(Collectors.toList()), ids);
        assertFalse(main.findViewById(R.id.btn_next).isEnabled());

        // The first question is answered wrongly so that the right, wrong and untouched choices
        // can each be checked.
        answer(main, practice.currentQuestion, false);
        RadioGroup options = main.findViewById(R.id.radio_group_mcqs);
        for (int i = 0; i < first.getChoices().size(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            boolean right = option.getText().toString().equals(first.getAnswer());
            // The right choice is marked "selected" even though it was not picked, the wrong pick
            // is marked "wrong", and every other choice keeps the regular background. Only the
            // checked option turns white.
            assertEquals(right ? R.drawable.radio_flat_selected : option.isChecked() ? R.drawable.radio_flat_wrong : R.drawable.radio_flat_regular, background(option));
            assertEquals(option.isChecked() ? Color.WHITE : Color.BLACK, option.getCurrentTextColor());
        }
        assertEquals("Score: 0", text(main, R.id.tv_score));
        assertTrue(main.findViewById(R.id.btn_next).isEnabled());
        click(main, R.id.iv_favorite_mcqs_practice);
        // The favourite is stored with category 1, the first chapter's id.
        assertEquals(first.getId() + ":1", keys(awaitFavorites(main, 1)));
        click(main, R.id.iv_share_mcqs_practice);
        Intent shared = chosen(main);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(first.getQuestionText().replaceAll("<[^>]*>", "")));

        // Questions 2 to 20 are all answered correctly, so after question n the score is n - 1.
        // For example, question 20 gives "Score: 19".
        for (int answered = 1; answered < 20; answered++) {
            click(main, R.id.btn_next);
            assertEquals("Question: " + (answered + 1) + "/20", text(main, R.id.tv_question_counter));
            // The image button is shown only when the question has an image, and the note button
            // only when it has a solution note.
            assertEquals(practice.currentQuestion.getMcqImage() != null, shows(main, R.id.buttonMcqImage));
            answer(main, practice.currentQuestion, true);
            assertEquals("Score: " + answered, text(main, R.id.tv_score));
            assertEquals(practice.currentQuestion.getSolutionNote() != null, shows(main, R.id.fabSolutionNote));
        }
        assertEquals("Finish", text(main, R.id.btn_next));
        click(main, R.id.btn_next);
        // The summary reads 20 questions, 19 right and 19 / 20 = 95.00%.
        assertEquals("20 19 95.00%", text(main, R.id.text_two) + " " + text(main, R.id.text_subject_title) + " " + text(main, R.id.text_one));

        // Back leaves the finished practice behind; Quit ends the next one early.
        back(main);
        assertEquals(R.id.mcqCategoryFragment, screen(main));
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 1));
        McqsPracticeFragment second = (McqsPracticeFragment) shown(main);
        await(() -> second.currentQuestion);
        answer(main, second.currentQuestion, true);
        click(main, R.id.btn_next);
        click(main, R.id.buttonQuit);
        press(AlertDialog.BUTTON_POSITIVE);
        // After one right answer and a quit, the percentage is 1 / 20 = 5.00%. It is counted over
        // all 20 questions, not only the one answered.
        assertEquals("20 1 5.00%", text(main, R.id.text_two) + " " + text(main, R.id.text_subject_title) + " " + text(main, R.id.text_one));
    }

    @Test
    public void solvedMcqsMarkEachAnswerExpandNotesSearchAndSaveFavourites() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewSovled);
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 0));
        RecyclerView solved = list(main, R.id.recycler_view_solved_mcqs);
        assertEquals(20, solved.getAdapter().getItemCount());
        List<McqQuestion> questions = ((SolvedMcqsFragment) shown(main)).questions;
        // Nothing has been picked on this screen, so in the first three rows only the right choice
        // is marked and no choice shows "wrong".
        for (int i = 0; i < 3; i++) {
            RadioGroup options = row(solved, i).findViewById(R.id.radio_group_mcqs);
            for (int j = 0; j < questions.get(i).getChoices().size(); j++) {
                RadioButton option = (RadioButton) options.getChildAt(j);
                boolean right = option.getText().toString().equals(questions.get(i).getAnswer());
                assertEquals(right ? R.drawable.radio_flat_selected : R.drawable.radio_flat_regular, background(option));
            }
        }
        TextView note = row(solved, 0).findViewById(R.id.textViewSolutionNote);
        // A solution note starts at two lines, and tapping it lifts the limit to
        // Integer.MAX_VALUE.
        assertEquals(2, note.getMaxLines());
        note.performClick();
        assertEquals(Integer.MAX_VALUE, note.getMaxLines());

        search(main, "homeostasis");
        await(() -> solved.getAdapter().getItemCount() == 2);
        // The highlight keeps the question's own case, "Homeostasis".
        assertEquals("Homeostasis", highlighted(row(solved, 0).findViewById(R.id.tvQuestion)));
        row(solved, 0).findViewById(R.id.image_view_favorite).performClick();
        assertEquals(questions.get(0).getId() + ":1", keys(awaitFavorites(main, 1)));
    }

    @Test
    public void favouritesListEveryChapterTheChaptersHavingSomeAndOneChaptersOwn() {
        main = AppLauncher.start();
        click(main, R.id.cardViewMcqs);
        click(main, R.id.cardViewFavorite);
        click(main, R.id.buttonAllFavoriteMcqs);
        assertEquals("No favorite mcqs found!", message(await(Screens::dialog)));
        // Typing a search while the empty-favourites dialog is open does not stop OK from
        // returning to the hub.
        search(main, "bone");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsFragment, screen(main));

        McqFavoriteRepository repository = new McqFavoriteRepository(main.getApplication());
        for (int id : new int[]{105, 203, 101}) {
            // The ids map to chapters 1, 2 and 1.
            repository.insert(new WordRecord(id, id / 100, LocalDateTime.now()));
        }
        awaitFavorites(main, 3);
        click(main, R.id.cardViewFavorite);
        click(main, R.id.buttonAllFavoriteMcqs);
        RecyclerView all = list(main, R.id.recycler_view_all_favorite_mcqs);
        List<McqQuestion> shown = ((AllFavoriteMcqsFragment) shown(main)).favoriteMcqs;
        // The list comes out in ascending id order, not in the order the ids were inserted.
        assertEquals("[101, 105, 203]", shown.stream().map(McqQuestion::getId).collect(Collectors.toList()).toString());
        // A wrong pick turns red, then the other choices take no more taps.
        RadioGroup options = row(all, 0).findViewById(R.id.radio_group_mcqs);
        // Picks child 1 when child 0 is the right answer, and child 0 otherwise, so the tapped
        // choice is always wrong.
        int wrong = ((RadioButton) options.getChildAt(0)).getText().toString().equals(shown.get(0).getAnswer()) ? 1 : 0;
        options.getChildAt(wrong).performClick();
        options.getChildAt(2).performClick();
        assertEquals(R.drawable.radio_flat_wrong, background(options.getChildAt(wrong)));
        // Child 2 may itself be the right answer, so the check is only that the second tap did not
        // mark it wrong.
        assertNotEquals(R.drawable.radio_flat_wrong, background(options.getChildAt(2)));
        // After filtering, row 0 holds a different question, so row 0's choice at the same
        // position must be back to the regular background.
        search(main, "speeds up");
        await(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("speeds up", highlighted(row(all, 0).findViewById(R.id.tvQuestion)));
        // The answer stays with its question, not with the row.
        assertEquals(R.drawable.radio_flat_regular, background(((RadioGroup) row(all, 0).findViewById(R.id.radio_group_mcqs)).getChildAt(wrong)));
        row(all, 0).findViewById(R.id.image_view_favorite).performClick();
        // Removing the favourite of the filtered row leaves 101 and 105, so the row removed was
        // 203.
        assertEquals("101:1 105:1", keys(awaitFavorites(main, 2)));

        back(main);
        click(main, R.id.buttonCategoryWiseFavoriteMcqs);
        RecyclerView chapters = list(main, R.id.recycler_favorite_categories);
        // Only chapter 1 still has favourites, so a single chapter is listed, with its two
        // questions.
        assertEquals(1, chapters.getAdapter().getItemCount());
        assertEquals("An Introduction to Anatomy and Physiology", text(row(chapters, 0), R.id.tv_item_facts_category));
        tap(row(chapters, 0));
        assertEquals(2, list(main, R.id.recycler_category_wise_favorite_mcqs).getAdapter().getItemCount());
    }

    /**
     * Joins "mcqId:categoryId" pairs with single spaces; an empty list gives an empty string.
     */
    static String keys(List<WordRecord> rows) {
        return rows.stream().map(r -> r.mcqId + ":" + r.categoryId).collect(Collectors.joining(" "));
    }
}
