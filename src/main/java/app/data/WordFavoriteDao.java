/*
 * Declares the Room operations on favorite words: insert one, and delete by word and category. It
 * also watches all rows in three orders: newest first, by category then word, or by category
 * descending.
 */
package app.data;

import androidx.lifecycle.LiveData;
import androidx.room.Insert;
import androidx.room.Query;

import app.data.model.FavoriteWord;

import java.util.List;

public interface WordFavoriteDao {

    @Insert
    void insert(FavoriteWord favorite);

    @Query("SELECT * FROM word_favorite ORDER BY creation_date_time DESC")
    LiveData<List<FavoriteWord>> getAllByDateDesc();

    @Query("SELECT * FROM word_favorite ORDER BY category_id, word_id")
    LiveData<List<FavoriteWord>> getAllOrderedByCategory();

    /**
     * Within one category, rows have no set order.
     */
    @Query("SELECT * FROM word_favorite ORDER BY category_id DESC")
    LiveData<List<FavoriteWord>> getAllByCategoryDesc();

    @Query("DELETE FROM word_favorite WHERE word_id = :wordId AND category_id = :categoryId")
    void delete(int wordId, int categoryId);

}
