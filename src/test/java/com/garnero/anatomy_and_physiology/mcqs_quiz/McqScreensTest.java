package com.garnero.anatomy_and_physiology.mcqs_quiz;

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
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.McqFavoriteRepository;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The MCQ screens driven from the app's start, over the sample chapters (20 questions each).
 */
@RunWith(RobolectricTestRunner.class)
public class McqScreensTest {

    MainActivity main;

    @Test
    public void dashboardMcqsCardOpensTheHubWhoseCardsOpenTheirScreens() {
        main = AppLauncher.start();
        click(R.id.cardViewEssayQuestions);
        assertEquals("Essay Questions", main.toolbar.getTitle().toString());
        back();
        click(R.id.cardViewMcqs);
        assertEquals(R.id.mcqsFragment, screen());
        click(R.id.cardViewFavorite);
        assertEquals(R.id.favoriteMcqsFragment, screen());
        back();
        click(R.id.cardViewPractice);
        assertEquals("Chapters", main.toolbar.getTitle().toString());
        back();
        click(R.id.cardViewQuiz);
        assertEquals("Quiz Categories", main.toolbar.getTitle().toString());
        back();
        click(R.id.cardViewSovled);
        assertEquals("Solved MCQs", main.toolbar.getTitle().toString());
        back();
        // With fewer than ten favourites the favourite quiz says why it does not start.
        click(R.id.cardViewQuizFavoriteMcqs);
        assertTrue(message(await(McqScreensTest::dialog)).startsWith("In order to start the Quiz for Favorite MCQs"));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsFragment, screen());
    }

    @Test
    public void chapterSearchFiltersAndHighlightsTitlesAndARowOpensItsChapter() {
        main = AppLauncher.start();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewPractice);
        RecyclerView chapters = main.findViewById(R.id.recycler_mcqs_category);
        assertEquals(29, chapters.getAdapter().getItemCount());
        search("skeleton");
        await(() -> chapters.getAdapter().getItemCount() == 2);
        TextView title = row(chapters, 1).findViewById(R.id.tv_item_facts_category);
        assertEquals("The Appendicular Skeleton", title.getText().toString());
        assertEquals("Skeleton", highlighted(title));
        tap(row(chapters, 1));
        assertEquals("The Appendicular Skeleton", main.toolbar.getTitle().toString());
        assertEquals(8, await(() -> ((McqsPracticeFragment) shown()).currentQuestion).getCategoryId());
    }

    @Test
    public void withTheNetworkDisconnectedTheThirdChapterAndItsNotesAreRefused() {
        main = AppLauncher.start();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewPractice);
        RecyclerView chapters = main.findViewById(R.id.recycler_mcqs_category);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        tap(row(chapters, 2));
        assertEquals(R.id.mcqCategoryFragment, screen());

        shadowOf(manager).setActiveNetworkInfo(network);
        tap(row(chapters, 2));
        McqsPracticeFragment practice = (McqsPracticeFragment) shown();
        assertEquals(3, await(() -> practice.currentQuestion).getCategoryId());
        while (answer(practice, true) && practice.currentQuestion.getSolutionNote() == null) {
            click(R.id.btn_next);
        }
        AlertDialog before = dialog();
        shadowOf(manager).setActiveNetworkInfo(null);
        click(R.id.fabSolutionNote);
        assertEquals(before, dialog());
        shadowOf(manager).setActiveNetworkInfo(network);
        click(R.id.fabSolutionNote);
        assertEquals(practice.currentQuestion.getSolutionNote().replaceAll("<[^>]*>", ""), message(dialog()));
    }

    @Test
    public void practiceJudgesTappedChoicesCountsTheScoreAndEndsInTheSummary() {
        main = AppLauncher.start();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewPractice);
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 0));
        McqsPracticeFragment practice = (McqsPracticeFragment) shown();
        McqQuestion first = await(() -> practice.currentQuestion);
        assertTrue(message(dialog()).startsWith("Note: All of the MCQs"));
        List<Integer> ids = practice.questions.stream().map(McqQuestion::getId).collect(Collectors.toList());
        assertNotEquals(ids.stream().sorted().collect(Collectors.toList()), ids);
        assertFalse(main.findViewById(R.id.btn_next).isEnabled());

        answer(practice, false);
        RadioGroup options = main.findViewById(R.id.radio_group_mcqs);
        for (int i = 0; i < first.getChoices().size(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            boolean right = option.getText().toString().equals(first.getAnswer());
            assertEquals(right ? R.drawable.radio_flat_selected : option.isChecked() ? R.drawable.radio_flat_wrong : R.drawable.radio_flat_regular, background(option));
            assertEquals(option.isChecked() ? Color.WHITE : Color.BLACK, option.getCurrentTextColor());
        }
        assertEquals("Score: 0", text(R.id.tv_score));
        assertTrue(main.findViewById(R.id.btn_next).isEnabled());
        click(R.id.iv_favorite_mcqs_practice);
        assertEquals(first.getId() + ":1", keys(awaitFavorites(1)));
        click(R.id.iv_share_mcqs_practice);
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(first.getQuestionText().replaceAll("<[^>]*>", "")));

        for (int answered = 1; answered < 20; answered++) {
            click(R.id.btn_next);
            assertEquals("Question: " + (answered + 1) + "/20", text(R.id.tv_question_counter));
            assertEquals(practice.currentQuestion.getMcqImage() != null, shows(R.id.buttonMcqImage));
            answer(practice, true);
            assertEquals("Score: " + answered, text(R.id.tv_score));
            assertEquals(practice.currentQuestion.getSolutionNote() != null, shows(R.id.fabSolutionNote));
        }
        assertEquals("Finish", text(R.id.btn_next));
        click(R.id.btn_next);
        assertEquals("20 19 95.00%", text(R.id.text_two) + " " + text(R.id.text_subject_title) + " " + text(R.id.text_one));

        // Back leaves the finished practice behind; Quit ends the next one early.
        back();
        assertEquals(R.id.mcqCategoryFragment, screen());
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 1));
        McqsPracticeFragment second = (McqsPracticeFragment) shown();
        await(() -> second.currentQuestion);
        answer(second, true);
        click(R.id.btn_next);
        click(R.id.buttonQuit);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("20 1 5.00%", text(R.id.text_two) + " " + text(R.id.text_subject_title) + " " + text(R.id.text_one));
    }

    @Test
    public void solvedMcqsMarkEachAnswerExpandNotesSearchAndSaveFavourites() {
        main = AppLauncher.start();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewSovled);
        tap(row(main.findViewById(R.id.recycler_mcqs_category), 0));
        RecyclerView solved = list(R.id.recycler_view_solved_mcqs);
        assertEquals(20, solved.getAdapter().getItemCount());
        List<McqQuestion> questions = ((SolvedMcqsFragment) shown()).questions;
        for (int i = 0; i < 3; i++) {
            RadioGroup options = row(solved, i).findViewById(R.id.radio_group_mcqs);
            for (int j = 0; j < questions.get(i).getChoices().size(); j++) {
                RadioButton option = (RadioButton) options.getChildAt(j);
                boolean right = option.getText().toString().equals(questions.get(i).getAnswer());
                assertEquals(right ? R.drawable.radio_flat_selected : R.drawable.radio_flat_regular, background(option));
            }
        }
        TextView note = row(solved, 0).findViewById(R.id.textViewSolutionNote);
        assertEquals(2, note.getMaxLines());
        note.performClick();
        assertEquals(Integer.MAX_VALUE, note.getMaxLines());

        search("homeostasis");
        await(() -> solved.getAdapter().getItemCount() == 2);
        assertEquals("Homeostasis", highlighted(row(solved, 0).findViewById(R.id.tvQuestion)));
        row(solved, 0).findViewById(R.id.image_view_favorite).performClick();
        assertEquals(questions.get(0).getId() + ":1", keys(awaitFavorites(1)));
    }

    @Test
    public void favouritesListEveryChapterTheChaptersHavingSomeAndOneChaptersOwn() {
        main = AppLauncher.start();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewFavorite);
        click(R.id.buttonAllFavoriteMcqs);
        assertEquals("No favorite mcqs found!", message(await(McqScreensTest::dialog)));
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(R.id.mcqsFragment, screen());

        McqFavoriteRepository repository = new McqFavoriteRepository(main.getApplication());
        for (int id : new int[]{105, 203, 101}) {
            repository.insert(new WordRecord(id, id / 100, LocalDateTime.now()));
        }
        awaitFavorites(3);
        click(R.id.cardViewFavorite);
        click(R.id.buttonAllFavoriteMcqs);
        RecyclerView all = list(R.id.recycler_view_all_favorite_mcqs);
        List<McqQuestion> shown = ((AllFavoriteMcqsFragment) shown()).favoriteMcqs;
        assertEquals("[101, 105, 203]", shown.stream().map(McqQuestion::getId).collect(Collectors.toList()).toString());
        // A wrong pick turns red, then the other choices take no more taps.
        RadioGroup options = row(all, 0).findViewById(R.id.radio_group_mcqs);
        int wrong = ((RadioButton) options.getChildAt(0)).getText().toString().equals(shown.get(0).getAnswer()) ? 1 : 0;
        options.getChildAt(wrong).performClick();
        options.getChildAt(2).performClick();
        assertEquals(R.drawable.radio_flat_wrong, background(options.getChildAt(wrong)));
        assertNotEquals(R.drawable.radio_flat_wrong, background(options.getChildAt(2)));
        search("speeds up");
        await(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("speeds up", highlighted(row(all, 0).findViewById(R.id.tvQuestion)));
        row(all, 0).findViewById(R.id.image_view_favorite).performClick();
        assertEquals("101:1 105:1", keys(awaitFavorites(2)));

        back();
        click(R.id.buttonCategoryWiseFavoriteMcqs);
        RecyclerView chapters = list(R.id.recycler_favorite_categories);
        assertEquals(1, chapters.getAdapter().getItemCount());
        assertEquals("An Introduction to Anatomy and Physiology", ((TextView) row(chapters, 0).findViewById(R.id.tv_item_facts_category)).getText().toString());
        tap(row(chapters, 0));
        assertEquals(2, list(R.id.recycler_category_wise_favorite_mcqs).getAdapter().getItemCount());
    }

    /**
     * Taps the current question's right (or a wrong) choice; true once done.
     */
    boolean answer(McqsPracticeFragment practice, boolean right) {
        RadioGroup options = main.findViewById(R.id.radio_group_mcqs);
        for (int i = 0; i < practice.currentQuestion.getChoices().size(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            if (option.getText().toString().equals(practice.currentQuestion.getAnswer()) == right) {
                tap(option);
                return true;
            }
        }
        throw new AssertionError("no such choice");
    }

    List<WordRecord> awaitFavorites(int count) {
        McqFavoriteRepository repository = new McqFavoriteRepository(main.getApplication());
        repository.getFavorites().observeForever(value -> { });
        return await(() -> {
            List<WordRecord> rows = repository.getFavorites().getValue();
            return rows != null && rows.size() == count ? rows : null;
        });
    }

    static String keys(List<WordRecord> rows) {
        return rows.stream().map(r -> r.section + ":" + r.letter).collect(Collectors.joining(" "));
    }

    static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFFEB3B, span.getForegroundColor());
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    void search(String query) {
        ((SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(query, false);
        AppLauncher.idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    void press(int button) {
        AlertDialog dialog = dialog();
        dialog.getButton(button).performClick();
        AppLauncher.idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Idles the main looper until the value is there: Room and the filters answer on their own
     * threads (the first database open under Robolectric takes seconds).
     */
    static <T> T await(Supplier<T> value) {
        for (int i = 0; i < 3000; i++) {
            AppLauncher.idle();
            T t = value.get();
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("still waiting");
    }

    RecyclerView list(int id) {
        return await(() -> {
            RecyclerView list = main.findViewById(id);
            return list == null || list.getAdapter() == null ? null : list;
        });
    }

    View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppLauncher.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Fragment shown() {
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int screen() {
        return main.navController.getCurrentDestination().getId();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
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
