package com.garnero.anatomy_and_physiology.short_questions;

import static com.garnero.anatomy_and_physiology.Screens.rows;
import static com.garnero.anatomy_and_physiology.Screens.search;
import static com.garnero.anatomy_and_physiology.Screens.texts;
import static com.garnero.anatomy_and_physiology.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnero.anatomy_and_physiology.AppLauncher;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortQuestionsTest {

    @Test
    public void chapterQuestionsAndAnswersAreListedSearchedAndHighlighted() {
        MainActivity main = AppLauncher.start();
        main.findViewById(R.id.cardViewEssayQuestions).performClick();
        AppLauncher.idle();
        rows(main.findViewById(R.id.recycler_mcqs_category)).get(0).performClick();
        AppLauncher.idle();
        assertEquals(R.id.shortQuestionsFragment, main.navController.getCurrentDestination().getId());

        RecyclerView list = main.findViewById(R.id.recycler_view_short_questions);
        assertEquals(List.of("1", "2", "3"), texts(list, R.id.tv_counter_short_questions));
        assertEquals(List.of("Explain what is meant by Homeostasis.", "Explain what is meant by Positive feedback.",
                "Explain what is meant by Sagittal plane."), texts(list, R.id.textViewQuestionShortQuestions));
        assertEquals("Homeostasis is the maintenance of a relatively stable internal environment. It belongs to the"
                + " chapter \"An Introduction to Anatomy and Physiology\".", texts(list, R.id.textViewAnswerShortQuestions).get(0));

        search(main, "FEED");
        waitUntil("one question matches", () -> rows(list).size() == 1);
        Spanned question = (Spanned) ((TextView) rows(list).get(0).findViewById(R.id.textViewQuestionShortQuestions)).getText();
        ForegroundColorSpan highlight = question.getSpans(0, question.length(), ForegroundColorSpan.class)[0];
        assertEquals("feed", question.subSequence(question.getSpanStart(highlight), question.getSpanEnd(highlight)).toString());

        search(main, "kidney");
        waitUntil("nothing is found", () -> rows(list).isEmpty());
    }
}
