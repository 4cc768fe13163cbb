package com.garnero.anatomy_and_physiology.glossary;

import static com.garnero.anatomy_and_physiology.Screens.page;
import static com.garnero.anatomy_and_physiology.Screens.rows;
import static com.garnero.anatomy_and_physiology.Screens.search;
import static com.garnero.anatomy_and_physiology.Screens.texts;
import static com.garnero.anatomy_and_physiology.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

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
        main.findViewById(R.id.cardViewGlossary).performClick();
        AppLauncher.idle();

        assertEquals(R.id.glossaryFragment, main.navController.getCurrentDestination().getId());
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(26, tabs.getTabCount());
        assertEquals("A B Z", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(25).getText());
        assertEquals(List.of("Abdomen", "Abduction", "Adipose tissue"), texts(page(main), R.id.tv_item_glossary_term));
        rows(page(main)).get(1).findViewById(R.id.imgTextToSpeech).performClick();
        assertEquals("Abduction", shadowOf(main.tts).getLastSpokenText());

        tabs.getTabAt(10).select();
        AppLauncher.idle();
        assertEquals(List.of("Keratinocyte", "Kidney", "Kyphosis"), texts(page(main), R.id.tv_item_glossary_term));

        // The first letter typed picks the letter's file, the rest filters and is highlighted.
        tabs.getTabAt(0).select();
        AppLauncher.idle();
        search(main, "kid");
        waitUntil("the k file is filtered", () -> texts(page(main), R.id.tv_item_glossary_term).equals(List.of("Kidney")));
        Spanned term = (Spanned) ((TextView) rows(page(main)).get(0).findViewById(R.id.tv_item_glossary_term)).getText();
        ForegroundColorSpan highlight = term.getSpans(0, term.length(), ForegroundColorSpan.class)[0];
        assertEquals("Kid", term.subSequence(term.getSpanStart(highlight), term.getSpanEnd(highlight)).toString());
        search(main, "kx");
        waitUntil("nothing is found", () -> rows(page(main)).isEmpty());
    }
}
