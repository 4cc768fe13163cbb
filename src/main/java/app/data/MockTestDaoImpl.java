/*
 * Implements the mock test DAO over a RoomDatabase. Insert, delete and both updates each run in a
 * transaction on the calling thread, which must not be the main thread. The three reads return
 * LiveData that reruns its query whenever the mock_test table changes. The insert adapter and the
 * three shared statements are built once in the constructor; each shared statement is acquired,
 * bound, run and released within a single call.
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

import app.data.model.NamedWordRecord;
import app.util.AesCipherHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MockTestDaoImpl implements MockTestDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NamedWordRecord> __insertionAdapterOfNamedWordRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  public final SharedSQLiteStatement __preparedStmtOfUpdateTotalQuestions;

  public MockTestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNamedWordRecord = new EntityInsertionAdapter<NamedWordRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes NULL for an id of 0 instead of storing 0, while any other id, say 4,
        // is written as given. OR ABORT makes a constraint conflict throw.
        return "INSERT OR ABORT INTO `mock_test` (`id`,`mock_test_category_id`,`mock_test_title`,`total_questions`,`creation_date_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NamedWordRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.mockTestId);
        // A null title is bound as SQL NULL, and getAll reads a NULL title back as null.
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.totalQuestions);
        // The creation time is stored as the text AesCipherHelper returns, and a null result
        // becomes SQL NULL.
        final String _tmp = AesCipherHelper.fromLocalDateTime(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mock_test WHERE mock_test_category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mock_test SET mock_test_title = ? WHERE mock_test_category_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE mock_test SET total_questions = ? WHERE mock_test_category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(NamedWordRecord record) {
    __db.assertNotMainThread();
    // If insert throws, setTransactionSuccessful is never called, so endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNamedWordRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<NamedWordRecord>> getAll() {
    final String _sql = "SELECT * FROM mock_test";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns on the same pooled statement each time mock_test changes while the LiveData
    // is observed. The false argument means it runs outside a transaction. With no ORDER BY, rows
    // come in whatever order SQLite returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test"}, false, new Callable<List<NamedWordRecord>>() {
      @Override
      public List<NamedWordRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is resolved once per run, and a renamed or missing column throws
          // here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMockTestCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_category_id");
          final int _cursorIndexOfMockTestTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_title");
          final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "total_questions");
          final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date_time");
          final List<NamedWordRecord> _result = new ArrayList<NamedWordRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NamedWordRecord _item;
            final int _tmpMockTestCategoryId;
            _tmpMockTestCategoryId = _cursor.getInt(_cursorIndexOfMockTestCategoryId);
            final String _tmpMockTestTitle;
            // Title and creation time may be NULL and then map to null. Category id and question
            // count are read with getInt.
            if (_cursor.isNull(_cursorIndexOfMockTestTitle)) {
              _tmpMockTestTitle = null;
            } else {
              _tmpMockTestTitle = _cursor.getString(_cursorIndexOfMockTestTitle);
            }
            final int _tmpTotalQuestions;
            _tmpTotalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
            final LocalDateTime _tmpCreationDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreationDateTime);
            }
            _tmpCreationDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            // The constructor takes no id, so the row id is assigned after it.
            _item = new NamedWordRecord(_tmpMockTestCategoryId,_tmpMockTestTitle,_tmpTotalQuestions,_tmpCreationDateTime);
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
      // still needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getMaxCategoryId() {
    final String _sql = "SELECT MAX(mock_test_category_id) FROM mock_test";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // MAX without GROUP BY always yields one row, so moveToFirst succeeds. An empty table
          // gives a NULL cell, which is returned as null. With category ids 3 and 5 stored, the
          // result is 5.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
  public void deleteByCategory(int categoryId) {
    // Throws when called on the main thread, so callers must run it on a worker thread.
    __db.assertNotMainThread();
    // The shared statement is bound before the transaction begins. It is released in finally,
    // after endTransaction, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCategory.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      // Deletes every row with that category id. An unknown id deletes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<Integer> getTotalCount() {
    final String _sql = "SELECT COUNT(id) FROM mock_test";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"mock_test"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns a single row and gives 0 for an empty table, so in that case this
          // LiveData carries 0 rather than null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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
  public void updateTitle(String title, int categoryId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    // A null title is bound as SQL NULL, which clears the title of every matching row.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      // Updates all rows with that category id. The number of changed rows is not returned to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  @Override
  public void updateTotalQuestions(int totalQuestions, int categoryId) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalQuestions.acquire();
    int _argIndex = 1;
    // Parameter 1 is the new count and parameter 2 the category id, matching the order of the
    // placeholders in the UPDATE.
    _stmt.bindLong(_argIndex, totalQuestions);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, categoryId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction even when the update throws, so the next call can acquire
      // the statement.
      __preparedStmtOfUpdateTotalQuestions.release(_stmt);
    }
  }
}
