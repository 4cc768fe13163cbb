/*
 * Opens the essay-questions card under Robolectric, picks the first chapter and checks the listed
 * counters, questions and first answer, then that search filters the rows and highlights the
 * matched text.
 */
package com.garnero.anatomy_and_physiology.short_questions;

import static com.garnero.anatomy_and_physiology.Screens.*;
import static org.junit.Assert.assertEquals;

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
        click(main, R.id.cardViewEssayQuestions);
        tap(rows(main.findViewById(R.id.recycler_mcqs_category)).get(0));
        assertEquals(R.id.shortQuestionsFragment, screen(main));

        RecyclerView list = main.findViewById(R.id.recycler_view_short_questions);
        assertEquals(List.of("1", "2", "3"), texts(list, R.id.tv_counter_short_questions));
        assertEquals(List.of("Explain what is meant by Homeostasis.", "Explain what is meant by Positive feedback.",
                "Explain what is meant by Sagittal plane."), texts(list, R.id.textViewQuestionShortQuestions));
        assertEquals("Homeostasis is the maintenance of a relatively stable internal environment. It belongs to the"
                + " chapter \"An Introduction to Anatomy and Physiology\".", texts(list, R.id.textViewAnswerShortQuestions).get(0));

        // "FEED" matches "Positive feedback", and the highlighted span reads "feed" as written in
        // the question, so matching ignores case.
        search(main, "FEED");
        waitUntil("one question matches", () -> rows(list).size() == 1);
        assertEquals("feed", highlighted(rows(list).get(0).findViewById(R.id.textViewQuestionShortQuestions)));

        search(main, "kidney");
        // A term found in no question empties the list.
        waitUntil("nothing is found", () -> rows(list).isEmpty());
    }
}
