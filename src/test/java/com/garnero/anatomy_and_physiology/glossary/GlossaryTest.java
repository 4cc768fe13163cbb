/*
 * Starts the app, opens the glossary from its dashboard card and checks the page under the letter
 * tabs. It covers the alphabet tabs, the first letter's terms, speech of a tapped term, and moving
 * to another letter. It then checks the search: the query's first letter chooses which letter's
 * terms are searched, the rest filters them, and a digit leaves only a placeholder row.
 */
package com.garnero.anatomy_and_physiology.glossary;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlossaryTest {

    @Test
    public void dashboardCardOpensLetterTabsWhoseTermsAreSpokenAndSearched() {
        MainActivity main = AppLauncher.start();
        click(main, R.id.cardViewGlossary);

        assertEquals(R.id.glossaryFragment, screen(main));
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(26, tabs.getTabCount());
        // Joining the titles of the first, second and last tabs lets one assertion check three of
        // the 26 tabs.
        assertEquals("A B Z", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(25).getText());
        assertEquals(List.of("Abdomen", "Abduction", "Adipose tissue"), texts(page(main), R.id.tv_item_glossary_term));
        // Row 1 is "Abduction" from the list asserted just above, so its speaker button must speak
        // exactly that term.
        rows(page(main)).get(1).findViewById(R.id.imgTextToSpeech).performClick();
        assertEquals("Abduction", shadowOf(main.tts).getLastSpokenText());

        // Index 10 counts from A at 0, so this selects K.
        tabs.getTabAt(10).select();
        AppLauncher.idle();
        assertEquals(List.of("Keratinocyte", "Kidney", "Kyphosis"), texts(page(main), R.id.tv_item_glossary_term));

        // The first letter typed picks the letter's file, the rest filters and is highlighted.
        tabs.getTabAt(0).select();
        AppLauncher.idle();
        search(main, "kid");
        waitUntil("the k file is filtered", () -> texts(page(main), R.id.tv_item_glossary_term).equals(List.of("Kidney")));
        // The highlighted text keeps the term's own case, "Kid", and not the query's "kid".
        assertEquals("Kid", highlighted(rows(page(main)).get(0).findViewById(R.id.tv_item_glossary_term)));
        search(main, "kx");
        waitUntil("nothing is found", () -> rows(page(main)).isEmpty());

        // A digit has no letter file: the letter's terms go, only the placeholder is left, without buttons.
        search(main, "k");
        waitUntil("the k file", () -> rows(page(main)).size() == 3);
        search(main, "1");
        // Clearing the query after the digit does not bring the K terms back.
        search(main, "");
        waitUntil("only the placeholder", () -> texts(page(main), R.id.tv_item_glossary_term).equals(List.of("N/A")));
        assertEquals(View.GONE, rows(page(main)).get(0).findViewById(R.id.imgDicFavWord).getVisibility());
    }
}
