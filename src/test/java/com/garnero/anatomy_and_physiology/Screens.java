package com.garnero.anatomy_and_physiology;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * What a user sees and does on the screens: the glossary page, the rows of a list, the search box.
 */
public final class Screens {

    private Screens() {
    }

    /** The list of the glossary letter page the pager shows. */
    public static RecyclerView page(MainActivity main) {
        Fragment glossary = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        for (Fragment page : glossary.getChildFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return page.getView().findViewById(R.id.recycler_glossary);
            }
        }
        throw new AssertionError("no letter page is shown");
    }

    public static void drawer(MainActivity main, int item) {
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        AppLauncher.idle();
    }

    /** Lays the list out tall enough for every row and returns the rows. */
    public static List<View> rows(RecyclerView list) {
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
        return rows(list).stream().map(row -> ((TextView) row.findViewById(textId)).getText().toString())
                .collect(Collectors.toList());
    }

    /** Types into the search box of the toolbar. */
    public static void search(MainActivity main, String text) {
        ((SearchView) main.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery(text, false);
        AppLauncher.idle();
    }

    public static void waitUntil(String what, BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            AppLauncher.idle();
        }
        assertTrue(what, done.getAsBoolean());
    }
}
