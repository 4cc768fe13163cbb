/*
 * Implements the favorite question DAO over a RoomDatabase. Writes run inside a transaction on the
 * calling thread, which must not be the main thread. Reads return LiveData that reruns its query
 * whenever mcq_favorite changes. Each read maps cursor rows to WordRecord objects and turns the
 * stored creation text back into a LocalDateTime with AesCipherHelper, the reverse of the
 * conversion used on insert. The insert adapter and the delete statement are built once in the
 * constructor and reused by every call.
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

import app.data.model.WordRecord;
import app.util.AesCipherHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class McqFavoriteDaoImpl implements McqFavoriteDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<WordRecord> __insertionAdapterOfWordRecord;

  // Holds one compiled delete shared across calls. Each acquire must be paired with a release so
  // that the next call can reuse the statement.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public McqFavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordRecord = new EntityInsertionAdapter<WordRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, so a record whose id was never set does
        // not take the value 0; an id of 12 is written as 12. OR ABORT makes a constraint conflict
        // throw, and the transaction is then rolled back.
        return "INSERT OR ABORT INTO `mcq_favorite` (`id`,`mcq_id`,`category_id`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.mcqId);
        stmt.bindLong(3, value.categoryId);
        // A null result from the conversion is bound as SQL NULL rather than passed to bindString.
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
        final String _query = "DELETE FROM mcq_favorite WHERE mcq_id = ? AND category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(WordRecord favorite) {
    __db.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordRecord.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<WordRecord>> getAllByDateDesc() {
    final String _sql = "SELECT * FROM mcq_favorite ORDER BY creation_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same bound statement is reused on every rerun, which happens while the LiveData is
    // observed and mcq_favorite is written. The false argument means the query does not run inside
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mcq_favorite"}, false, new Callable<List<WordRecord>>() {
      @Override
      public List<WordRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run, and a missing column throws before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMcqId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcq_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<WordRecord> _result = new ArrayList<WordRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordRecord _item;
            final int _tmpMcqId;
            _tmpMcqId = _cursor.getInt(_cursorIndexOfMcqId);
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
            // The constructor takes no id, so the row id is filled in afterwards from the id
            // column.
            _item = new WordRecord(_tmpMcqId,_tmpCategoryId,_tmpCreationDateTime);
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

      // The pooled query is released only when this callable is collected, because every rerun
      // still needs its bindings.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<WordRecord>> getByCategory(int categoryId) {
    final String _sql = "SELECT * FROM mcq_favorite WHERE category_id = ? ORDER BY category_id, creation_date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The category is bound once, when the LiveData is created, so this LiveData stays fixed to
    // that category. Watching another category needs another call.
    _statement.bindLong(_argIndex, categoryId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"mcq_favorite"}, false, new Callable<List<WordRecord>>() {
      @Override
      public List<WordRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMcqId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcq_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<WordRecord> _result = new ArrayList<WordRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WordRecord _item;
            final int _tmpMcqId;
            _tmpMcqId = _cursor.getInt(_cursorIndexOfMcqId);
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
            _item = new WordRecord(_tmpMcqId,_tmpCategoryId,_tmpCreationDateTime);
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
  public void delete(int mcqId, int categoryId) {
    // Throws if called on the main thread. McqFavoriteDeleteTask calls it from the thread that
    // runs the task.
    __db.assertNotMainThread();
    // Both parameters of the shared statement are rebound on every call before the transaction
    // opens, so no values carry over from a previous delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, mcqId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      // Removes every row that matches both ids. When nothing matches, the table is unchanged and
      // no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws, so the shared statement
      // is free for the next call.
      __preparedStmtOfDelete.release(_stmt);
    }
  }
}
