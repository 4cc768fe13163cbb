/*
 * Room DAO for the quiz_details table, implemented by QuizDetailsDaoImpl. Single attempts are
 * inserted, listed per category, retitled or deleted by category id. Two summary queries reduce
 * the table to one row per category, for either default and favorite quizzes or mock quizzes.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface QuizDetailsDao {

    /**
     * ABORT: a row whose quiz_id already exists makes the insert throw rather than overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertQuizDetails(QuizAttempt newQuiz);

    /**
     * Highest score first; equal scores are ordered by the stored start-time text, descending.
     */
    @Query("SELECT * FROM quiz_details WHERE category_id = :id ORDER BY score DESC, quiz_start_date_time DESC")
    LiveData<List<QuizAttempt>> getQuizzesByCategoryId(int id);

    @Query("DELETE FROM quiz_details WHERE category_id = :i")
    void deleteByCategoryId(int i);

    /**
     * Rows are filtered to default or favorite types and grouped by category. With SQLite's MAX
     * aggregate, the bare title, score, question count and start-time columns come from the
     * attempt with the highest percentage; for example, attempts at 60 and 80 percent report the
     * 80 percent attempt. The four grade counts look at every quiz_details row of the category,
     * whatever its quiz_type.
     */
    @Query("SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n" +
            "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n" +
            "WHERE t1.quiz_type = 'default' OR t1.quiz_type = 'favorite'\n" +
            "GROUP by cat_id\n" +
            "ORDER by percentage DESC;")
    LiveData<List<QuizSummary>> getDefaultAndFavoriteSummaries();


    @Query("SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups," +
            "(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n" +
            "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n" +
            "WHERE t1.quiz_type = 'mock'\n" +
            "GROUP by cat_id\n" +
            "ORDER by percentage DESC;")
    LiveData<List<QuizSummary>> getMockSummaries();

    /**
     * Changes the title on every attempt stored under that category id, not on one row.
     */
    @Query("UPDATE quiz_details SET title = :title WHERE category_id = :id")
    void updateTitleByCategoryId(String title, int id);
}
