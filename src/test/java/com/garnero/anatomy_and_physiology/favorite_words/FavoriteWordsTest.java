/*
 * Covers the favourite-words flow: marking glossary words through a row's favourite icon, listing
 * them newest first, filtering with the search box, and removing one and reloading. It also covers
 * two edge cases: the search box still being cleared on losing focus after a pause and resume, and
 * a word saved twice. The saved rows are read straight from the word_favorite query. The test
 * observes that query forever so its value stays current while the screens work.
 */
package com.garnero.anatomy_and_physiology.favorite_words;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.SearchView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.WordFavoriteInsertTask;
import app.data.WordFavoriteRepository;
import app.data.model.FavoriteWord;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteWordsTest {

    /** The word_favorite rows, newest first, as "word_id:category_id". */
    static String keys(LiveData<List<FavoriteWord>> rows) {
        // Returns null until the query has delivered, so a waitUntil comparison keeps retrying
        // instead of failing early.
        return rows.getValue() == null ? null
                : rows.getValue().stream().map(w -> w.wordId + ":" + w.letter).collect(Collectors.joining(" "));
    }

    static void favourite(RecyclerView list, int row, LiveData<List<FavoriteWord>> saved, String expected) {
        // rows lays the list out tall enough that the wanted row exists as a child before its icon
        // is clicked.
        rows(list).get(row).findViewById(R.id.imgDicFavWord).performClick();
        waitUntil("saved " + expected, () -> expected.equals(keys(saved)));
    }

    @Test
    public void favouritesAreListedInSavedOrderSearchedAndRemoved() {
        MainActivity main = AppLauncher.start();
        drawer(main, R.id.favoriteWordsFragment);
        // With nothing saved, the screen shows its title and hides the progress bar.
        waitUntil("no favourites: the empty title", () -> shows(main, R.id.title)
                && main.findViewById(R.id.progressbar).getVisibility() == View.GONE);

        // Newest first: Abduction, Kidney, Abdomen; the letters are read file by file.
        drawer(main, R.id.glossaryFragment);
        LiveData<List<FavoriteWord>> saved = new WordFavoriteRepository(main.getApplication()).dao.getAllByDateDesc();
        saved.observeForever(rows -> { });
        // The first row of the first letter page is saved as 101:1.
        favourite(page(main), 0, saved, "101:1");
        // The search narrows the glossary to a single row from another letter file, and saving it
        // puts 1102:11 at the head.
        search(main, "kid");
        waitUntil("kidney shown", () -> rows(page(main)).size() == 1);
        favourite(page(main), 0, saved, "1102:11 101:1");
        search(main, "abd");
        waitUntil("a file shown", () -> rows(page(main)).size() == 2);
        // Row 1 of the two matches is saved third and leads the list of three.
        favourite(page(main), 1, saved, "102:1 1102:11 101:1");

        click(main, R.id.fabFavoriteWords);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the favourites are listed", () -> list.getAdapter() != null);
        // The favourites screen lists the terms in the same newest-first order as the saved rows.
        assertEquals(List.of("Abduction", "Kidney", "Abdomen"), texts(list, R.id.tv_item_glossary_term));
        assertEquals(View.GONE, main.findViewById(R.id.progressbar).getVisibility());

        search(main, "kid");
        waitUntil("search", () -> texts(list, R.id.tv_item_glossary_term).equals(List.of("Kidney")));
        search(main, "");
        waitUntil("all again", () -> rows(list).size() == 3);

        // Row 1 is Kidney; clicking its icon removes 1102:11, leaving 102:1 and 101:1.
        rows(list).get(1).findViewById(R.id.imgDicFavWord).performClick();
        waitUntil("kidney removed", () -> "102:1 101:1".equals(keys(saved)));
        // After the action_global click, the list must read the two remaining terms in order.
        main.findViewById(R.id.action_global).performClick();
        waitUntil("reloaded", () -> texts(list, R.id.tv_item_glossary_term).equals(List.of("Abduction", "Abdomen")));
    }

    @Test
    public void afterPauseAndResumeLeavingTheSearchBoxStillClearsIt() {
        ActivityController<MainActivity> controller = AppLauncher.startController();
        MainActivity main = controller.get();
        drawer(main, R.id.favoriteWordsFragment);
        // Pausing and resuming before the box is used is the case under test; the box must still
        // empty its query when focus leaves.
        controller.pause().resume();
        AppLauncher.idle();

        SearchView box = (SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        box.requestFocus();
        search(main, "kid");
        box.clearFocus();
        assertEquals("", box.getQuery().toString());
    }

    @Test
    public void aWordSavedTwiceStillOpensTheGlossaryAndTheFavourites() {
        MainActivity main = AppLauncher.start();
        WordFavoriteRepository repository = new WordFavoriteRepository(main.getApplication());
        LiveData<List<FavoriteWord>> saved = repository.dao.getAllByDateDesc();
        saved.observeForever(rows -> { });
        // The same word is inserted twice straight through the repository, leaving duplicate rows.
        for (int i = 0; i < 2; i++) {
            repository.executor.execute(new WordFavoriteInsertTask(repository, new FavoriteWord(101, 1, LocalDateTime.now())));
        }
        waitUntil("saved twice", () -> "101:1 101:1".equals(keys(saved)));

        drawer(main, R.id.glossaryFragment);
        waitUntil("the a file", () -> !rows(page(main)).isEmpty());
        click(main, R.id.fabFavoriteWords);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the favourites are listed", () -> list.getAdapter() != null);
        // Even with the duplicate rows, the favourites list opens and its first term is Abdomen.
        assertEquals("Abdomen", texts(list, R.id.tv_item_glossary_term).get(0));
    }
}
