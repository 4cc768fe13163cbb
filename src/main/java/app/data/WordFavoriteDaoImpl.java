/*
 * Implements the favorite word DAO over a RoomDatabase. Insert and delete run in a transaction on
 * the calling thread, which must not be the main thread. The three reads return LiveData that
 * reruns its query whenever word_favorite changes, and they differ only in their ORDER BY. Each
 * read maps rows to FavoriteWord objects, turning the stored creation text back into a
 * LocalDateTime with AesCipherHelper. The insert adapter and the delete statement are built once
 * and reused by every call.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.FavoriteWord;
import app.util.AesCipherHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WordFavoriteDaoImpl implements WordFavoriteDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteWord> __insertionAdapterOfFavoriteWord;

  // Holds one compiled delete shared by all calls. Each call acquires it and must release it.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public WordFavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteWord = new EntityInsertionAdapter<FavoriteWord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0 and keeps any other id, so id 9 stays 9. OR
        // ABORT turns a constraint conflict into an exception.
        return "INSERT OR ABORT INTO `word_favorite` (`id`,`word_id`,`category_id`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteWord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.wordId);
        stmt.bindLong(3, value.letter);
        // The creation time is stored as the text AesCipherHelper produces, and a null result is
        // bound as SQL NULL.
        final String _tmp = AesCipherHelper.fromLocalDateTime(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM word_favorite WHERE word_id = ? AND category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(FavoriteWord favorite) {
    __db.assertNotMainThread();
    // An exception from insert skips setTransactionSuccessful, so endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteWord.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<FavoriteWord>> getAllByDateDesc() {
    // Newest first is decided by comparing the stored creation text, so the order depends on the
    // text form that fromLocalDateTime writes.
    final String _sql = "SELECT * FROM word_favorite ORDER BY creation_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query runs outside a transaction. The same bound statement is
    // reused each time word_favorite changes while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<FavoriteWord>>() {
      @Override
      public List<FavoriteWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, and a missing column throws before any
          // row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          // The list is sized to the row count. An empty table yields an empty list, not null.
          final List<FavoriteWord> _result = new ArrayList<FavoriteWord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            // A NULL creation cell is passed to toLocalDateTime as null.
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            // The constructor takes no id, so the row id is set afterwards.
            _item = new FavoriteWord(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is collected, because every rerun still
      // uses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavoriteWord>> getAllOrderedByCategory() {
    // Sorted by category, then by word id ascending within each category, for example (1,2),
    // (1,7), (2,3).
    final String _sql = "SELECT * FROM word_favorite ORDER BY category_id, word_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call builds its own LiveData, so two callers of this method get separate objects.
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<FavoriteWord>>() {
      @Override
      public List<FavoriteWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<FavoriteWord> _result = new ArrayList<FavoriteWord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            _item = new FavoriteWord(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<FavoriteWord>> getAllByCategoryDesc() {
    // Only the category is sorted, in descending order. Rows within one category come in whatever
    // order SQLite returns.
    final String _sql = "SELECT * FROM word_favorite ORDER BY category_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"word_favorite"}, false, new Callable<List<FavoriteWord>>() {
      @Override
      public List<FavoriteWord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWordId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<FavoriteWord> _result = new ArrayList<FavoriteWord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoriteWord _item;
            final int _tmpWordId;
            _tmpWordId = _cursor.getInt(_cursorIndexOfWordId);
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            _item = new FavoriteWord(_tmpWordId,_tmpCategoryId,_tmpCreationDateTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void delete(int wordId, int categoryId) {
    // Throws on the main thread. WordFavoriteDeleteTask calls it from whatever thread runs the
    // task.
    __db.assertNotMainThread();
    // Both placeholders are rebound on every call, so values from a previous delete never carry
    // over.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, wordId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      // Deletes each row that matches both the word id and the category id. No match is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction even when the delete throws, which leaves the shared
      // statement free for the next call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
