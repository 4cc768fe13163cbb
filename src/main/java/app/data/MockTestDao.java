/*
 * Declares the Room operations on saved mock tests, matched by mock_test_category_id: insert, a
 * live list, the live highest category id and row count, delete, and updates of the title or the
 * question count.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.NamedWordRecord;

import java.util.List;

@Dao
public interface MockTestDao {

    @Insert
    void insert(NamedWordRecord record);

    @Query("SELECT * FROM mock_test")
    LiveData<List<NamedWordRecord>> getAll();


    /**
     * Emits null while the table is empty, because MAX over no rows is NULL.
     */
    @Query("SELECT MAX(mock_test_category_id) FROM mock_test")
    LiveData<Integer> getMaxCategoryId();

    @Query("DELETE FROM mock_test WHERE mock_test_category_id = :categoryId")
    void deleteByCategory(int categoryId);

    @Query("SELECT COUNT(id) FROM mock_test")
    LiveData<Integer> getTotalCount();

    /**
     * Changes every row that shares that category id.
     */
    @Query("UPDATE mock_test SET mock_test_title = :title WHERE mock_test_category_id = :categoryId")
    void updateTitle(String title, int categoryId);

    @Query("UPDATE mock_test SET total_questions = :totalQuestions WHERE mock_test_category_id = :categoryId")
    void updateTotalQuestions(int totalQuestions, int categoryId);

}
