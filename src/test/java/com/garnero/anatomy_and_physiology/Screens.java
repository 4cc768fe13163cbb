package com.garnero.anatomy_and_physiology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.McqFavoriteRepository;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowDialog;

/**
 * What a user sees and does on the screens: taps, the current screen, texts, lists, dialogs, the
 * glossary page, the search box; and the waits for what Room and the filters answer.
 */
public final class Screens {

    private Screens() {
    }

    /** The fragment the navigation host shows. */
    public static Fragment shown(MainActivity main) {
        // The activity's primary navigation fragment is the nav host. Its child manager's primary
        // fragment is the current destination.
        return main.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The list of the glossary letter page the pager shows. */
    public static RecyclerView page(MainActivity main) {
        // The pager keeps neighbouring letter pages as fragments too. Only the resumed one is on
        // screen.
        for (Fragment page : shown(main).getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return page.getView().findViewById(R.id.recycler_glossary);
            }
        }
        throw new AssertionError("no letter page is shown");
    }

    public static int screen(MainActivity main) {
        return main.navController.getCurrentDestination().getId();
    }

    public static void drawer(MainActivity main, int item) {
        click(main.navigationView.getMenu(), item);
    }

    public static void click(Menu menu, int item) {
        assertNotNull(menu.findItem(item));
        // Runs the item's action as a tap on it would, with no flags.
        menu.performIdentifierAction(item, 0);
        AppLauncher.idle();
    }

    public static void tap(View view) {
        // performClick is false when the view has no click listener, so a tap that does nothing
        // fails here.
        assertTrue(view.performClick());
        AppLauncher.idle();
    }

    public static void click(MainActivity main, int id) {
        tap(main.findViewById(id));
    }

    public static void back(MainActivity main) {
        main.onBackPressed();
        AppLauncher.idle();
    }

    /** Runs the main looper's clock on. */
    public static void after(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    public static boolean shows(MainActivity main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The part of the text the search highlights. */
    public static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Fails with an index error when the text has no foreground span. Only the first span is
        // checked.
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        // The colour check keeps another coloured span from passing as the search highlight.
        assertEquals(0xFFFFEB3B, span.getForegroundColor());
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    /** The drawable a view's background was made from. */
    public static int background(View view) {
        // Gives the resource id the background drawable was inflated from, so tests compare ids
        // rather than drawables.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Taps the question's right (or a wrong) choice; true once done. */
    public static boolean answer(MainActivity main, McqQuestion question, boolean right) {
        RadioGroup options = main.findViewById(R.id.radio_group_mcqs);
        for (int i = 0; i < question.getChoices().size(); i++) {
            RadioButton option = (RadioButton) options.getChildAt(i);
            // With right true, this taps the choice equal to the answer. With right false, it taps
            // the first choice that differs. Only as many buttons as the question has choices are
            // looked at.
            if (option.getText().toString().equals(question.getAnswer()) == right) {
                tap(option);
                return true;
            }
        }
        throw new AssertionError("no such choice");
    }

    /** The intent a chooser was started with. */
    public static Intent chosen(MainActivity main) {
        // Takes the next started activity off the queue, so each call consumes one start.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog dialog) {
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void press(int button) {
        AlertDialog dialog = dialog();
        dialog.getButton(button).performClick();
        AppLauncher.idle();
        // The button must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The list once it has its adapter. */
    public static RecyclerView list(MainActivity main, int id) {
        return await(() -> {
            RecyclerView list = main.findViewById(id);
            // Null until the list exists and has its adapter, which keeps await polling.
            return list == null || list.getAdapter() == null ? null : list;
        });
    }

    /** The row at the position, scrolled to. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppLauncher.idle();
        // The holder is null if the row is not laid out after the scroll, and this line then
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    public static List<View> rows(RecyclerView list) {
        // An exact 20000 px height lays out a child for each row that fits. Rows beyond that
        // height are not returned. The width stays the list's current width.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> texts(RecyclerView list, int textId) {
        return rows(list).stream().map(row -> text(row, textId)).collect(Collectors.toList());
    }

    /** Types into the search box of the toolbar. */
    public static void search(MainActivity main, String text) {
        ((SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(text, false);
        AppLauncher.idle();
    }

    /** The favourite MCQs once they number count. */
    public static List<WordRecord> awaitFavorites(MainActivity main, int count) {
        // A repository of its own reads the same database the app opened.
        return await(new McqFavoriteRepository(main.getApplication()).getFavorites(), l -> l.size() == count);
    }

    /** Observes the query as a screen does and waits until its value passes. */
    public static <T> T await(LiveData<T> data, Predicate<T> done) {
        // Room's LiveData runs its query only while observed. The empty observer keeps it active
        // and is never removed.
        data.observeForever(value -> { });
        return await(() -> data.getValue() != null && done.test(data.getValue()) ? data.getValue() : null);
    }

    /**
     * Idles the main looper until the value is there: Room and the filters answer on their own
     * threads (the first database open under Robolectric takes seconds).
     */
    public static <T> T await(Supplier<T> value) {
        // 3000 tries of at least 20 ms each: about a minute before "still waiting".
        T t = await(3000, value);
        assertNotNull("still waiting", t);
        return t;
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        // 250 tries, about 5 s. A false answer counts as not yet done.
        assertNotNull(what, await(250, done::getAsBoolean));
    }

    /** The value once it is neither null nor false, idling the main looper between tries; null after the last. */
    private static <T> T await(int tries, Supplier<T> value) {
        for (int i = 0; i < tries; i++) {
            AppLauncher.idle();
            T t = value.get();
            // Boolean.FALSE counts as no value, so a BooleanSupplier can be awaited like a
            // nullable value.
            if (t != null && !Boolean.FALSE.equals(t)) {
                return t;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
