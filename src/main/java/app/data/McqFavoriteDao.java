/*
 * Declares the Room operations for favorite questions: insert one, watch all of them newest first
 * or only one category's, and delete by question and category.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.WordRecord;

import java.util.List;

public interface McqFavoriteDao {

    @Insert
    void insert(WordRecord favorite);

    @Query("SELECT * FROM mcq_favorite ORDER BY creation_date_time DESC")
    LiveData<List<WordRecord>> getAllByDateDesc();

    /**
     * Every returned row has the same category_id, so the first sort key has no effect and rows
     * come out newest first.
     */
    @Query("SELECT * FROM mcq_favorite WHERE category_id = :categoryId ORDER BY category_id, creation_date_time DESC")
    LiveData<List<WordRecord>> getByCategory(int categoryId);

    @Query("DELETE FROM mcq_favorite WHERE mcq_id = :mcqId AND category_id = :categoryId")
    void delete(int mcqId, int categoryId);

}
