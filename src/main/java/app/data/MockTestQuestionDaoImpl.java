/*
 * Implements McqQuestionDao over the mock_test_questions table with Room's runtime helpers. A
 * reusable insertion adapter and a shared delete statement are built once in the constructor.
 * Writes run inside explicit transactions on the caller's thread. The read returns LiveData whose
 * query Room re-runs whenever mock_test_questions changes, and rows map to PlainRecord with the id
 * set after construction.
 */
package app.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.PlainRecord;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MockTestQuestionDaoImpl implements McqQuestionDao {
  public final RoomDatabase db;

  public final EntityInsertionAdapter<PlainRecord> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public MockTestQuestionDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<PlainRecord>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record not yet saved is inserted without
        // an explicit key value; OR ABORT makes a constraint clash throw.
        return "INSERT OR ABORT INTO `mock_test_questions` (`id`,`category_id`,`question_id`,`mock_test_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PlainRecord value) {
        // Parameter indexes follow the column list in createQuery: 1 id, 2 category_id, 3
        // question_id, 4 mock_test_id.
        statement.bindLong(1, value.id);
        statement.bindLong(2, value.categoryId);
        statement.bindLong(3, value.questionId);
        statement.bindLong(4, value.mockTestId);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mock_test_questions WHERE mock_test_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<PlainRecord> plainRecord) {
    db.assertNotSuspendingTransaction();
    // All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back the whole list, so inserting three records where the second
    // clashes keeps none of them.
    db.beginTransaction();
    try {
      insertionAdapter.insert(plainRecord);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByMockTestId(int id) {
    db.assertNotSuspendingTransaction();
    // The shared compiled statement is acquired and bound before the transaction and released in
    // finally, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindLong(1, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PlainRecord>> getByMockTestId(int id) {
    final String _sql = "SELECT * FROM mock_test_questions WHERE mock_test_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable keeps the bound query and re-runs it on each invalidation, so the query is
    // released only in finalize, not after the first call.
    return db.getInvalidationTracker().createLiveData(new String[]{"mock_test_questions"}, false, new Callable<List<PlainRecord>>() {
      @Override
      public List<PlainRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at query time if the table no longer has one of these
          // columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfMockTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "mock_test_id");
          final List<PlainRecord> _result = new ArrayList<PlainRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlainRecord _item;
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final int _tmpQuestionId;
            _tmpQuestionId = _cursor.getInt(_cursorIndexOfQuestionId);
            final int _tmpMockTestId;
            _tmpMockTestId = _cursor.getInt(_cursorIndexOfMockTestId);
            // PlainRecord's constructor takes no id, so the key is read separately and assigned
            // afterwards.
            _item = new PlainRecord(_tmpCategoryId,_tmpQuestionId,_tmpMockTestId);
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
}
