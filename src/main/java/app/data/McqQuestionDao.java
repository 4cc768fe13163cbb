package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.PlainRecord;

import java.util.List;

/**
 * Room access to human_mcq_new, keyed by mcq_category_id.
 */
@Dao
public interface McqQuestionDao {

    @Insert
    void insertAll(List<PlainRecord> list);

    @Query("SELECT * FROM human_mcq_new WHERE mcq_category_id = :categoryId ORDER BY id")
    LiveData<List<PlainRecord>> getByCategory(int categoryId);


    @Query("DELETE FROM human_mcq_new WHERE mcq_category_id = :categoryId")
    void deleteByCategory(int categoryId);

}
