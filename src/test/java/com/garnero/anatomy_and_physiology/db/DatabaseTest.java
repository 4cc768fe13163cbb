/*
 * Exercises the repositories, DAOs and insert, update and delete tasks on the database the
 * launched app opens, and reads results back through the LiveData queries. Each test first waits
 * for its queries to report empty. It then submits work to a repository's executor or calls a
 * repository method, and waits through Screens.await until the observed value reaches the expected
 * size or content, because the writes and the query updates land on other threads. keys flattens
 * rows into one space-separated string, so order and content are checked in one assertion. attempt
 * builds a quiz row in which only category, title, type, score and grade vary.
 */
package com.garnero.anatomy_and_physiology.db;

import static com.garnero.anatomy_and_physiology.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.CategoryRepository;
import app.data.InsertCategoryTask;
import app.data.InsertMockTestQuestionsTask;
import app.data.InsertQuizDetailsTask;
import app.data.McqFavoriteRepository;
import app.data.MockTestQuestionRepository;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.QuizSummary;
import app.data.UpdateCategoryScoreTask;
import app.data.UpdateCategoryTitleTask;
import app.data.UpdateQuizTitleByCategoryTask;
import app.data.WordFavoriteDeleteTask;
import app.data.WordFavoriteInsertTask;
import app.data.WordFavoriteRepository;
import app.data.model.FavoriteWord;
import app.data.model.NamedWordRecord;
import app.data.model.PlainRecord;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.AppLauncher;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The data layer as the screens call it, on the database the started app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * A fixed time, so stored timestamps can be compared exactly after the round trip.
     */
    static final LocalDateTime T = LocalDateTime.of(2024, 3, 1, 10, 15, 30);

    @Test
    public void favouriteWordsAndMcqsAreSavedListedAndRemoved() {
        Application app = AppLauncher.start().getApplication();
        WordFavoriteRepository words = new WordFavoriteRepository(app);
        LiveData<List<FavoriteWord>> wordList = words.dao.getAllByDateDesc();
        // Waiting for the empty first value starts observing the query and confirms that the app's
        // database starts with no favourite words.
        await(wordList, List::isEmpty);
        words.executor.execute(new WordFavoriteInsertTask(words, new FavoriteWord(5, 2, T)));
        words.executor.execute(new WordFavoriteInsertTask(words, new FavoriteWord(3, 1, T.plusMinutes(1))));
        // The newest row comes first: 3:1 was created one minute after 5:2.
        assertEquals("3:1 5:2", keys(await(wordList, l -> l.size() == 2), w -> w.wordId + ":" + w.letter));
        // The older row's time reads back equal to T.
        assertEquals(T, wordList.getValue().get(1).createdAt);
        // A word is deleted by word id and letter together; only 3:1 goes.
        words.executor.execute(new WordFavoriteDeleteTask(words, 3, 1));
        assertEquals("5:2", keys(await(wordList, l -> l.size() == 1), w -> w.wordId + ":" + w.letter));

        McqFavoriteRepository mcqs = new McqFavoriteRepository(app);
        LiveData<List<WordRecord>> byCategory = mcqs.getFavoritesByCategory(7);
        await(mcqs.getFavorites(), List::isEmpty);
        await(byCategory, List::isEmpty);
        mcqs.insert(new WordRecord(11, 7, T));
        // A favourite MCQ may have a null time; in the full list it sorts after both dated rows.
        mcqs.insert(new WordRecord(13, 8, null));
        mcqs.insert(new WordRecord(12, 7, T.plusDays(1)));
        // 12 (T plus one day), then 11 (T), then 13 (null): creation time descending, with the
        // null last.
        assertEquals("12:7 11:7 13:8", keys(await(mcqs.getFavorites(), l -> l.size() == 3), m -> m.mcqId + ":" + m.categoryId));
        assertNull(mcqs.getFavorites().getValue().get(2).createdAt);
        // The category query keeps only category 7, in the same order.
        assertEquals("12:7 11:7", keys(await(byCategory, l -> l.size() == 2), m -> m.mcqId + ":" + m.categoryId));
        // remove takes the MCQ id and the category id; only the 12:7 row goes.
        mcqs.remove(12, 7);
        assertEquals("11:7 13:8", keys(await(mcqs.getFavorites(), l -> l.size() == 2), m -> m.mcqId + ":" + m.categoryId));
    }

    @Test
    public void mockTestWithItsQuestionsIsSavedRenamedAndDeleted() {
        Application app = AppLauncher.start().getApplication();
        CategoryRepository tests = new CategoryRepository(app);
        MockTestQuestionRepository questions = new MockTestQuestionRepository(app);
        QuizDetailsRepository quizzes = new QuizDetailsRepository(app);
        // 1001 serves as the mock test id, its questions' mock test id and its attempt's category
        // id, tying the three tables together.
        LiveData<List<PlainRecord>> rows = questions.dao.getByMockTestId(1001);
        LiveData<List<QuizAttempt>> attempts = quizzes.dao.getQuizzesByCategoryId(1001);
        await(tests.getMockTests(), List::isEmpty);
        await(rows, List::isEmpty);
        // Count and max-id queries are LiveData too, awaited with a numeric condition.
        await(tests.dao.getTotalCount(), n -> n == 0);

        tests.executor.execute(new InsertCategoryTask(tests, new NamedWordRecord(1001, "Heart", 2, T)));
        questions.executor.execute(new InsertMockTestQuestionsTask(questions,
                Arrays.asList(new PlainRecord(3, 17, 1001), new PlainRecord(4, 2, 1001))));
        quizzes.executor.execute(new InsertQuizDetailsTask(quizzes, attempt(1001, "Heart", "mock", 50, "C")));
        // The max category id reaching 1001 shows that the category insert has landed.
        await(tests.dao.getMaxCategoryId(), max -> max == 1001);
        // Each question row reads category/question/mock test, in insertion order.
        assertEquals("3/17/1001 4/2/1001", keys(await(rows, l -> l.size() == 2), q -> q.categoryId + "/" + q.questionId + "/" + q.mockTestId));

        tests.executor.execute(new UpdateCategoryTitleTask(tests, "Lungs", 1001));
        // The task named for the score changes the value read back as totalQuestions, from 2 to 3,
        // while the title and the creation time T are kept.
        tests.executor.execute(new UpdateCategoryScoreTask(tests, 3, 1001));
        quizzes.executor.execute(new UpdateQuizTitleByCategoryTask(quizzes, "Lungs", 1001));
        assertEquals("1001 Lungs 3 " + T, keys(await(tests.getMockTests(), l -> l.get(0).totalQuestions == 3),
                t -> t.mockTestId + " " + t.title + " " + t.totalQuestions + " " + t.createdAt));
        // The attempt's title is renamed separately, through the quiz repository.
        await(attempts, l -> l.get(0).title.equals("Lungs"));

        // Deleting takes three separate calls with the same id, after which each list is awaited
        // empty.
        tests.deleteMockTest(1001);
        questions.deleteQuestions(1001);
        quizzes.deleteQuizDetails(1001);
        await(tests.getMockTests(), List::isEmpty);
        await(rows, List::isEmpty);
        await(attempts, List::isEmpty);
    }

    @Test
    public void quizAttemptIsReadBackPerCategoryAndInTheSummaries() {
        Application app = AppLauncher.start().getApplication();
        QuizDetailsRepository quizzes = new QuizDetailsRepository(app);
        LiveData<List<QuizAttempt>> chapter = quizzes.dao.getQuizzesByCategoryId(3);
        LiveData<List<QuizSummary>> summaries = quizzes.dao.getDefaultAndFavoriteSummaries();
        LiveData<List<QuizSummary>> mock = quizzes.dao.getMockSummaries();
        await(chapter, List::isEmpty);
        await(summaries, List::isEmpty);
        await(mock, List::isEmpty);

        // Two default attempts for category 3, one favourite and one mock, so the
        // default-and-favourite summaries and the mock summaries each have rows to return.
        for (QuizAttempt a : new QuizAttempt[]{attempt(3, "Cells", "default", 60, "B"),
                attempt(3, "Cells", "default", 85, "A"), attempt(5, "Favorite MCQs", "favorite", 95, "A+"),
                attempt(1001, "Heart", "mock", 40, "F")}) {
            quizzes.executor.execute(new InsertQuizDetailsTask(quizzes, a));
        }
        // Attempts for a category come back highest score first: 85 before 60.
        List<QuizAttempt> list = await(chapter, l -> l.size() == 2);
        QuizAttempt best = list.get(0);
        assertEquals("85.0 60.0", keys(list, q -> String.valueOf(q.score)));
        // The database assigns the id on insert, so the test checks only that it is positive.
        assertTrue(best.quizId > 0);
        // Every stored field reads back as written, including both times and the fractional
        // negative mark.
        assertEquals("3 Cells chapter3.txt default 1 20 10 -0.25 difficult " + T + " " + T.plusMinutes(9)
                        + " 18 2 1 17 1 85.0 85.0 A",
                best.categoryId + " " + best.title + " " + best.categoryFileName + " " + best.quizType + " "
                        + best.isRandomMcqs + " " + best.numberOfQuestions + " " + best.quizTime + " " + best.negativeMarks
                        + " " + best.difficulty + " " + best.quizStartDateTime + " " + best.quizFinishDateTime + " "
                        + best.attemptedQuestions + " " + best.unattemptedQuestions + " " + best.skippedQuestions + " "
                        + best.questionsAnsweredRight + " " + best.questionsAnsweredWrong + " " + best.score + " "
                        + best.percentage + " " + best.grade);

        Function<QuizSummary, String> row = s -> s.categoryId + " " + s.title + " " + s.percentage + " " + s.score + " "
                + s.numberOfQuestions + " " + s.bestCount + "/" + s.goldCupCount + "/" + s.silverCupCount + "/" + s.bronzeCupCount;
        // One summary per category, favourite 5 first, then category 3 with its best percentage of
        // 85; the slash-separated counts are as the DAO reports them for these attempts.
        assertEquals("5 Favorite MCQs 95.0 95.0 20 1/0/0/0 3 Cells 85.0 85.0 20 0/1/1/0",
                keys(await(summaries, l -> l.size() == 2), row));
        // The mock attempt stays out of the summaries above and is reported alone here, keeping
        // its start time.
        assertEquals("1001 Heart 40.0 40.0 20 0/0/0/0", keys(await(mock, l -> l.size() == 1), row));
        assertEquals(T, mock.getValue().get(0).quizStartDateTime);
    }

    /**
     * Fixed fields: the file name is built from the category id, with 20 questions, a start at T
     * and a finish nine minutes later, and 18 attempted; the percentage also serves as the score.
     */
    static QuizAttempt attempt(int categoryId, String title, String type, double percentage, String grade) {
        return new QuizAttempt(categoryId, title, "chapter" + categoryId + ".txt", type, 1, 20, 10, -0.25, "difficult",
                T, T.plusMinutes(9), 18, 2, 1, 17, 1, percentage, percentage, grade);
    }

    /**
     * Joins each element's key with single spaces; an empty list gives an empty string.
     */
    static <T> String keys(List<T> list, Function<T, String> key) {
        return list.stream().map(key).collect(Collectors.joining(" "));
    }
}
