/*
 * Declares the Room operations on mock test questions: a batch insert, a live list of one test's
 * questions, and removal of all questions of one test.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.PlainRecord;

import java.util.List;

/**
 * Room access to mock_test_questions, keyed by mock_test_id.
 */
@Dao
public interface McqQuestionDao {

    @Insert
    void insertAll(List<PlainRecord> list);

    @Query("SELECT * FROM mock_test_questions WHERE mock_test_id = :categoryId")
    LiveData<List<PlainRecord>> getByMockTestId(int categoryId);


    @Query("DELETE FROM mock_test_questions WHERE mock_test_id = :categoryId")
    void deleteByMockTestId(int categoryId);

}
