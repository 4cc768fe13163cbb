/*
 * Implements QuizDetailsDao by hand against Room's runtime API for the quiz_details table. The
 * constructor builds one insertion adapter and two shared statements that the write methods reuse,
 * and each write runs on the calling thread inside its own transaction. Each read binds its SQL
 * once and wraps it in LiveData from the database's invalidation tracker, so Room re-runs the
 * cursor mapping whenever quiz_details changes. Date columns pass through AesCipherHelper in both
 * directions: text in the table, LocalDateTime in QuizAttempt and QuizSummary.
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

import androidx.room.util.CursorUtil;

import app.util.AesCipherHelper;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class QuizDetailsDaoImpl implements QuizDetailsDao {
  /**
   * The database that every statement and query runs against; it also supplies the invalidation
   * tracker that drives the LiveData reads.
   */
  public final RoomDatabase db;

  /**
   * Holds the INSERT and binds one QuizAttempt per call; insertQuizDetails is its only user here.
   */
  public final EntityInsertionAdapter<QuizAttempt> insertionAdapter;

  /**
   * Cached compiled DELETE by category id; acquire and release must be paired around each use.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Cached compiled title UPDATE by category id, used with the same acquire-and-release pairing.
   */
  public final SharedSQLiteStatement updateTitleStatement;

  public QuizDetailsDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertionAdapter = new EntityInsertionAdapter<QuizAttempt>(database) {
      @Override
      public String createQuery() {
        // Twenty columns with one placeholder each, in the same order. nullif(?, 0) sends a quizId
        // of 0 as NULL, so a new attempt gets no explicit key, and OR ABORT throws on a clash.
        return "INSERT OR ABORT INTO `quiz_details` (`quiz_id`,`category_id`,`title`,`category_file_name`,`quiz_type`,`is_random_mcqs`,`number_of_questions`,`quiz_time`,`negative_marks`,`difficulty`,`quiz_start_date_time`,`quiz_finish_date_time`,`attempted_questions`,`unattempted_questions`,`skipped_questions`,`questions_answered_right`,`questions_answered_wrong`,`score`,`percentage`,`grade`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, QuizAttempt value) {
        // Indexes must follow the column list in createQuery; adding or reordering a column means
        // shifting every later index.
        statement.bindLong(1, value.quizId);
        statement.bindLong(2, value.categoryId);
        // Each nullable text field is checked first, so a null becomes SQL NULL through bindNull
        // rather than going through bindString.
        if (value.title == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.title);
        }
        if (value.categoryFileName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.categoryFileName);
        }
        if (value.quizType == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.quizType);
        }
        // isRandomMcqs is an int flag and is stored as a number, like the count fields below.
        statement.bindLong(6, value.isRandomMcqs);
        statement.bindLong(7, value.numberOfQuestions);
        statement.bindLong(8, value.quizTime);
        // negativeMarks, score and percentage are doubles and are bound as REAL values.
        statement.bindDouble(9, value.negativeMarks);
        if (value.difficulty == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.difficulty);
        }
        final String _tmp;
        // Start and finish times are stored as text produced by AesCipherHelper.fromLocalDateTime; a null result is bound as
        // SQL NULL.
        _tmp = AesCipherHelper.fromLocalDateTime(value.quizStartDateTime);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = AesCipherHelper.fromLocalDateTime(value.quizFinishDateTime);
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // Five question counters, bound at indexes 13 to 17 in the same order the INSERT lists
        // them.
        statement.bindLong(13, value.attemptedQuestions);
        statement.bindLong(14, value.unattemptedQuestions);
        statement.bindLong(15, value.skippedQuestions);
        statement.bindLong(16, value.questionsAnsweredRight);
        statement.bindLong(17, value.questionsAnsweredWrong);
        statement.bindDouble(18, value.score);
        statement.bindDouble(19, value.percentage);
        // Grade text is what the summary queries compare against 'A+', 'A', 'B' and 'C' to count
        // cups.
        if (value.grade == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.grade);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // The delete and update SQL match the @Query strings on QuizDetailsDao; changing one without
    // the other makes the interface and this class disagree.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM quiz_details WHERE category_id = ?";
        return _query;
      }
    };
    this.updateTitleStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE quiz_details SET title = ? WHERE category_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertQuizDetails(QuizAttempt newQuiz) {
    db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. The
    // exception still reaches the caller, so InsertQuizDetailsTask.run throws too.
    db.beginTransaction();
    try {
      insertionAdapter.insert(newQuiz);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByCategoryId(int categoryId) {
    db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts and released in finally
    // after endTransaction, so it goes back for reuse whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindLong(1, categoryId);
    db.beginTransaction();
    try {
      // Removes all attempts of the category. Every LiveData built below watches quiz_details, so
      // active observers get refreshed lists after this commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Both parameters are bound before the transaction, and the statement is released in finally
   * after endTransaction, as in deleteByCategoryId.
   */
  @Override
  public void updateTitleByCategoryId(String title, int id) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateTitleStatement.acquire();
    // A null title is bound as SQL NULL, which clears the title on every attempt of the category.
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    // Index 2 is the category id because the title placeholder comes first in the UPDATE.
    _stmt.bindLong(2, id);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      updateTitleStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<QuizAttempt>> getQuizzesByCategoryId(int id) {
    final String _sql = "SELECT * FROM quiz_details WHERE category_id = ? ORDER BY score DESC, quiz_start_date_time DESC";
    // The query is acquired once with one argument slot and bound now, and the same bound query is
    // re-run on every refresh. The id therefore stays fixed for this LiveData; a different
    // category needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The tables array lists only quiz_details, so only writes to that table trigger a re-query;
    // false means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizAttempt>>() {
      @Override
      public List<QuizAttempt> call() throws Exception {
        // Runs on Room's query executor each time the LiveData becomes active or is invalidated;
        // the finally block closes the cursor even when mapping throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; a missing column throws here
          // before any row is read.
          final int _cursorIndexOfQuizId = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCategoryFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_file_name");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfIsRandomMcqs = CursorUtil.getColumnIndexOrThrow(_cursor, "is_random_mcqs");
          final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
          final int _cursorIndexOfQuizTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_time");
          final int _cursorIndexOfNegativeMarks = CursorUtil.getColumnIndexOrThrow(_cursor, "negative_marks");
          final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
          final int _cursorIndexOfQuizStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_start_date_time");
          final int _cursorIndexOfQuizFinishDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_finish_date_time");
          final int _cursorIndexOfAttemptedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "attempted_questions");
          final int _cursorIndexOfUnattemptedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "unattempted_questions");
          final int _cursorIndexOfSkippedQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "skipped_questions");
          final int _cursorIndexOfQuestionsAnsweredRight = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_right");
          final int _cursorIndexOfQuestionsAnsweredWrong = CursorUtil.getColumnIndexOrThrow(_cursor, "questions_answered_wrong");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
          // Sized to the row count; an empty result yields an empty list, not null.
          final List<QuizAttempt> _result = new ArrayList<QuizAttempt>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizAttempt _item;
            final int _tmpCategoryId;
            // Every column except quiz_id is read into locals in the order QuizAttempt's
            // constructor expects them.
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpTitle;
            // Text columns check isNull first, so a stored NULL becomes a null String.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCategoryFileName;
            if (_cursor.isNull(_cursorIndexOfCategoryFileName)) {
              _tmpCategoryFileName = null;
            } else {
              _tmpCategoryFileName = _cursor.getString(_cursorIndexOfCategoryFileName);
            }
            final String _tmpQuizType;
            if (_cursor.isNull(_cursorIndexOfQuizType)) {
              _tmpQuizType = null;
            } else {
              _tmpQuizType = _cursor.getString(_cursorIndexOfQuizType);
            }
            final int _tmpIsRandomMcqs;
            _tmpIsRandomMcqs = _cursor.getInt(_cursorIndexOfIsRandomMcqs);
            final int _tmpNumberOfQuestions;
            _tmpNumberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
            final int _tmpQuizTime;
            _tmpQuizTime = _cursor.getInt(_cursorIndexOfQuizTime);
            final double _tmpNegativeMarks;
            _tmpNegativeMarks = _cursor.getDouble(_cursorIndexOfNegativeMarks);
            final String _tmpDifficulty;
            if (_cursor.isNull(_cursorIndexOfDifficulty)) {
              _tmpDifficulty = null;
            } else {
              _tmpDifficulty = _cursor.getString(_cursorIndexOfDifficulty);
            }
            final LocalDateTime _tmpQuizStartDateTime;
            final String _tmp;
            // NULL date columns pass null into AesCipherHelper.toLocalDateTime, which gives null.
            if (_cursor.isNull(_cursorIndexOfQuizStartDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuizStartDateTime);
            }
            _tmpQuizStartDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            final LocalDateTime _tmpQuizFinishDateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfQuizFinishDateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfQuizFinishDateTime);
            }
            _tmpQuizFinishDateTime = AesCipherHelper.toLocalDateTime(_tmp_1);
            final int _tmpAttemptedQuestions;
            _tmpAttemptedQuestions = _cursor.getInt(_cursorIndexOfAttemptedQuestions);
            final int _tmpUnattemptedQuestions;
            _tmpUnattemptedQuestions = _cursor.getInt(_cursorIndexOfUnattemptedQuestions);
            final int _tmpSkippedQuestions;
            _tmpSkippedQuestions = _cursor.getInt(_cursorIndexOfSkippedQuestions);
            final int _tmpQuestionsAnsweredRight;
            _tmpQuestionsAnsweredRight = _cursor.getInt(_cursorIndexOfQuestionsAnsweredRight);
            final int _tmpQuestionsAnsweredWrong;
            _tmpQuestionsAnsweredWrong = _cursor.getInt(_cursorIndexOfQuestionsAnsweredWrong);
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            final String _tmpGrade;
            if (_cursor.isNull(_cursorIndexOfGrade)) {
              _tmpGrade = null;
            } else {
              _tmpGrade = _cursor.getString(_cursorIndexOfGrade);
            }
            // Argument order must match the QuizAttempt constructor exactly. Several neighbours
            // share a type, so a swap still compiles but mixes up values, for example the
            // attempted and unattempted counts.
            _item = new QuizAttempt(_tmpCategoryId,_tmpTitle,_tmpCategoryFileName,_tmpQuizType,_tmpIsRandomMcqs,_tmpNumberOfQuestions,_tmpQuizTime,_tmpNegativeMarks,_tmpDifficulty,_tmpQuizStartDateTime,_tmpQuizFinishDateTime,_tmpAttemptedQuestions,_tmpUnattemptedQuestions,_tmpSkippedQuestions,_tmpQuestionsAnsweredRight,_tmpQuestionsAnsweredWrong,_tmpScore,_tmpPercentage,_tmpGrade);
            final int _tmpQuizId;
            // quiz_id is not a constructor argument, so it is read after construction and written
            // onto the field.
            _tmpQuizId = _cursor.getInt(_cursorIndexOfQuizId);
            _item.quizId = _tmpQuizId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released when the callable is finalized rather than after call(), because each
        // invalidation re-runs the same bound query.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<QuizSummary>> getDefaultAndFavoriteSummaries() {
    // Same text as the @Query on QuizDetailsDao.getDefaultAndFavoriteSummaries. It gives one
    // result row per category among default and favorite attempts, ranked by best percentage,
    // highest first.
    final String _sql = "SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n"
            + "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n"
            + "WHERE t1.quiz_type = 'default' OR t1.quiz_type = 'favorite'\n"
            + "GROUP by cat_id\n"
            + "ORDER by percentage DESC;";
    // Zero argument slots: the quiz types are written into the SQL, not bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only quiz_details, so inserts, deletes and title updates made by this class all
    // refresh the summaries.
    return db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizSummary>>() {
      @Override
      public List<QuizSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Lookups use the aliases from the SELECT list (cat_id, best, gold_cups and so on), not
          // the table's own column names.
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
          final int _cursorIndexOfQuizStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_start_date_time");
          final int _cursorIndexOfBest = CursorUtil.getColumnIndexOrThrow(_cursor, "best");
          final int _cursorIndexOfGoldCups = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_cups");
          final int _cursorIndexOfSilverCups = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_cups");
          final int _cursorIndexOfBronzeCups = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_cups");
          final List<QuizSummary> _result = new ArrayList<QuizSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizSummary _item;
            _item = new QuizSummary();
            // cat_id is the aliased category_id, so each summary names one category.
            _item.categoryId = _cursor.getInt(_cursorIndexOfCatId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (!_cursor.isNull(_cursorIndexOfQuizType)) {
              _cursor.getString(_cursorIndexOfQuizType);
            }
            // Score, question count and start time come from the attempt chosen by
            // MAX(percentage). For a category with attempts at 60 and 80 percent, these fields
            // describe the 80 percent attempt.
            _item.score = _cursor.getDouble(_cursorIndexOfScore);
            // percentage is the category's highest percentage among the matching attempts.
            _item.percentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item.numberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
            final LocalDateTime _tmpQuizStartDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuizStartDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuizStartDateTime);
            }
            // The start time is converted back from stored text the same way as in
            // getQuizzesByCategoryId.
            _tmpQuizStartDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            _item.quizStartDateTime = _tmpQuizStartDateTime;
            // Cup counts come from the four correlated subqueries, counted over all attempts of
            // the category: grade 'A+' rows go to bestCount, 'A' to gold, 'B' to silver and 'C' to
            // bronze. For example, two 'A' rows and one 'B' row give goldCupCount 2 and
            // silverCupCount 1.
            _item.bestCount = _cursor.getInt(_cursorIndexOfBest);
            _item.goldCupCount = _cursor.getInt(_cursorIndexOfGoldCups);
            _item.silverCupCount = _cursor.getInt(_cursorIndexOfSilverCups);
            _item.bronzeCupCount = _cursor.getInt(_cursorIndexOfBronzeCups);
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
  public LiveData<List<QuizSummary>> getMockSummaries() {
    // Same shape as the default and favorite query, but only attempts whose quiz_type is 'mock'
    // form the groups; the grade counts still include every quiz_details row of the category.
    final String _sql = "SELECT t1.id1 cat_id,t1.title title,t1.quiz_type quiz_type,t1.score score,MAX(t1.percentage) percentage, t1.number_of_questions number_of_questions, t1.quiz_start_date_time quiz_start_date_time,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A+' AND quiz_details.category_id = t1.id1) best,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'A' AND quiz_details.category_id = t1.id1) gold_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'B' AND quiz_details.category_id = t1.id1) silver_cups,(SELECT COUNT(*) from quiz_details where quiz_details.grade = 'C' AND quiz_details.category_id = t1.id1) bronze_cups\t\t\n"
            + "FROM (SELECT quiz_details.category_id id1, quiz_details.title, quiz_details.quiz_type, quiz_details.score, quiz_details.percentage, quiz_details.number_of_questions, quiz_details.quiz_start_date_time FROM quiz_details) as t1 \n"
            + "WHERE t1.quiz_type = 'mock'\n"
            + "GROUP by cat_id\n"
            + "ORDER by percentage DESC;";
    // No bound arguments, so this LiveData covers the whole mock subset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"quiz_details"}, false, new Callable<List<QuizSummary>>() {
      @Override
      public List<QuizSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfQuizType = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_type");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
          final int _cursorIndexOfNumberOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_questions");
          final int _cursorIndexOfQuizStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "quiz_start_date_time");
          final int _cursorIndexOfBest = CursorUtil.getColumnIndexOrThrow(_cursor, "best");
          final int _cursorIndexOfGoldCups = CursorUtil.getColumnIndexOrThrow(_cursor, "gold_cups");
          final int _cursorIndexOfSilverCups = CursorUtil.getColumnIndexOrThrow(_cursor, "silver_cups");
          final int _cursorIndexOfBronzeCups = CursorUtil.getColumnIndexOrThrow(_cursor, "bronze_cups");
          final List<QuizSummary> _result = new ArrayList<QuizSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizSummary _item;
            _item = new QuizSummary();
            // The mapping below is identical to getDefaultAndFavoriteSummaries, so a change to the
            // summary columns must be made in both loops.
            _item.categoryId = _cursor.getInt(_cursorIndexOfCatId);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (!_cursor.isNull(_cursorIndexOfQuizType)) {
              _cursor.getString(_cursorIndexOfQuizType);
            }
            _item.score = _cursor.getDouble(_cursorIndexOfScore);
            _item.percentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item.numberOfQuestions = _cursor.getInt(_cursorIndexOfNumberOfQuestions);
            final LocalDateTime _tmpQuizStartDateTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfQuizStartDateTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfQuizStartDateTime);
            }
            _tmpQuizStartDateTime = AesCipherHelper.toLocalDateTime(_tmp);
            _item.quizStartDateTime = _tmpQuizStartDateTime;
            _item.bestCount = _cursor.getInt(_cursorIndexOfBest);
            _item.goldCupCount = _cursor.getInt(_cursorIndexOfGoldCups);
            _item.silverCupCount = _cursor.getInt(_cursorIndexOfSilverCups);
            _item.bronzeCupCount = _cursor.getInt(_cursorIndexOfBronzeCups);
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
