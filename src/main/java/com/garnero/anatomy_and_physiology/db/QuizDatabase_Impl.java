/*
 * Implements the abstract quiz database on top of Room. createOpenHelper gives Room's open helper
 * the callbacks that create the five tables, drop them, record the opened connection and compare
 * the live schema with the expected one. createInvalidationTracker names the same five tables so
 * observers can be told when they change. clearAllTables empties them in one transaction off the
 * main thread. Each DAO getter builds its implementation once, hands it this database and caches
 * it. The five table names must stay the same in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables.
 */
package com.garnero.anatomy_and_physiology.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.McqFavoriteDao;
import app.data.McqFavoriteDaoImpl;
import app.data.McqQuestionDao;
import app.data.MockTestDao;
import app.data.MockTestDaoImpl;
import app.data.MockTestQuestionDaoImpl;
import app.data.QuizDetailsDao;
import app.data.QuizDetailsDaoImpl;
import app.data.WordFavoriteDao;
import app.data.WordFavoriteDaoImpl;
import java.util.Collections;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Room.databaseBuilder finds this class by the base class name plus "_Impl" in the same package.
 * Renaming or moving it breaks getDatabase in QuizDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDatabase_Impl extends QuizDatabase {
    // Cached DAO instances that stay null until first requested. They are volatile so a thread
    // reading one outside the lock in the getters below sees a fully built object.
    public volatile QuizDetailsDao _quizDetailsDao;

    public volatile MockTestDao _mockTestDao;

    public volatile McqQuestionDao _mockTestQuestionsDao;

    public volatile WordFavoriteDao _wordFavoriteDao;

    public volatile McqFavoriteDao _mcqFavoriteDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version. The helper calls createAllTables for
        // a new file, the migrate hooks when the stored version differs, onValidateSchema to check
        // the tables, and onOpen once the connection is usable. The first string after the
        // delegate is the same identity hash that createAllTables writes into room_master_table.
        // The helper compares the two to tell whether an existing file matches this schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column list, types and NOT NULL flags must match the expected column map
                // built in onValidateSchema() below, or the check there reports a mismatch for this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `quiz_details` (`quiz_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `category_file_name` TEXT, `quiz_type` TEXT, `is_random_mcqs` INTEGER NOT NULL, `number_of_questions` INTEGER NOT NULL, `quiz_time` INTEGER NOT NULL, `negative_marks` REAL NOT NULL, `difficulty` TEXT, `quiz_start_date_time` TEXT, `quiz_finish_date_time` TEXT, `attempted_questions` INTEGER NOT NULL, `unattempted_questions` INTEGER NOT NULL, `skipped_questions` INTEGER NOT NULL, `questions_answered_right` INTEGER NOT NULL, `questions_answered_wrong` INTEGER NOT NULL, `score` REAL NOT NULL, `percentage` REAL NOT NULL, `grade` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mock_test_category_id` INTEGER NOT NULL, `mock_test_title` TEXT, `total_questions` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mock_test_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `mock_test_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `word_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mcq_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mcq_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single hash row even if creation runs
                // again on the same file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cebc146c5df68b482a1c2b1b0a08a0d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops every table created in createAllTables(); a table added there must also be dropped here,
                // or it would survive a recreate with its old shape.
                _db.execSQL("DROP TABLE IF EXISTS `quiz_details`");
                _db.execSQL("DROP TABLE IF EXISTS `mock_test`");
                _db.execSQL("DROP TABLE IF EXISTS `mock_test_questions`");
                _db.execSQL("DROP TABLE IF EXISTS `word_favorite`");
                _db.execSQL("DROP TABLE IF EXISTS `mcq_favorite`");
                // The list can be null, so it is checked before the loop.
                if(QuizDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Listeners get onCreate only after the helper has run createAllTables, so every
                // table exists when they run.
                if(QuizDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The opened database is stored before internalInitInvalidationTracker() and the listeners run, so anything they
                // trigger already sees it.
                QuizDatabase_Impl.this.mDatabase = _db;
                // Prepares the invalidation tracker on this connection before any listener can
                // query or write through it.
                QuizDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(QuizDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        QuizDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, Room's helper removes any leftover FTS sync triggers from the
                // migrated file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // A false result makes the open fail with an exception that carries the
            // expected-versus-found message built here. A true result lets the open go ahead.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns for quiz_details, sized for its 20 entries. Each Column gives
                // the name, declared type, NOT NULL flag, primary-key position and default (none
                // here). For example, quiz_id is INTEGER, NOT NULL, key position 1, while title is
                // TEXT, nullable, position 0 because it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsQuizDetails = new HashMap<String, TableInfo.Column>(20);
                _columnsQuizDetails.put("quiz_id", new TableInfo.Column("quiz_id", "INTEGER", true, 1, null, 1));
                _columnsQuizDetails.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("category_file_name", new TableInfo.Column("category_file_name", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_type", new TableInfo.Column("quiz_type", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("is_random_mcqs", new TableInfo.Column("is_random_mcqs", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("number_of_questions", new TableInfo.Column("number_of_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("quiz_time", new TableInfo.Column("quiz_time", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("negative_marks", new TableInfo.Column("negative_marks", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("difficulty", new TableInfo.Column("difficulty", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_start_date_time", new TableInfo.Column("quiz_start_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_finish_date_time", new TableInfo.Column("quiz_finish_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("attempted_questions", new TableInfo.Column("attempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("unattempted_questions", new TableInfo.Column("unattempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("skipped_questions", new TableInfo.Column("skipped_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_right", new TableInfo.Column("questions_answered_right", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_wrong", new TableInfo.Column("questions_answered_wrong", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("score", new TableInfo.Column("score", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("grade", new TableInfo.Column("grade", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are expected, so the live table must have none
                // either. An index added to the table but not listed here would fail the
                // comparison.
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuizDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuizDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuizDetails = new TableInfo("quiz_details", _columnsQuizDetails, _foreignKeysQuizDetails, _indicesQuizDetails);
                // TableInfo.read fetches the columns, keys and indices the file actually has, and
                // equals compares them with the expected description. On a mismatch the method
                // returns at once, so only the first failing table is reported and later tables
                // are not checked.
                final TableInfo _existingQuizDetails = TableInfo.read(_db, "quiz_details");
                if (! _infoQuizDetails.equals(_existingQuizDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "quiz_details(com.garnero.anatomy_and_physiology.db.QuizDetails).\n"
                            + " Expected:\n" + _infoQuizDetails + "\n"
                            + " Found:\n" + _existingQuizDetails);
                }
                // mock_test follows the same pattern with 5 columns, and id is its only key column
                // at position 1.
                final HashMap<String, TableInfo.Column> _columnsMockTest = new HashMap<String, TableInfo.Column>(5);
                _columnsMockTest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMockTest.put("mock_test_category_id", new TableInfo.Column("mock_test_category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("mock_test_title", new TableInfo.Column("mock_test_title", "TEXT", false, 0, null, 1));
                _columnsMockTest.put("total_questions", new TableInfo.Column("total_questions", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMockTest = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMockTest = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMockTest = new TableInfo("mock_test", _columnsMockTest, _foreignKeysMockTest, _indicesMockTest);
                final TableInfo _existingMockTest = TableInfo.read(_db, "mock_test");
                if (! _infoMockTest.equals(_existingMockTest)) {
                    return new RoomOpenHelper.ValidationResult(false, "mock_test(com.garnero.anatomy_and_physiology.db.entity.MockTestEntity).\n"
                            + " Expected:\n" + _infoMockTest + "\n"
                            + " Found:\n" + _existingMockTest);
                }
                // mock_test_id is a plain NOT NULL INTEGER. The expected foreign-key set is empty,
                // so the database itself does not link these rows to mock_test.
                final HashMap<String, TableInfo.Column> _columnsMockTestQuestions = new HashMap<String, TableInfo.Column>(4);
                _columnsMockTestQuestions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMockTestQuestions.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("question_id", new TableInfo.Column("question_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("mock_test_id", new TableInfo.Column("mock_test_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMockTestQuestions = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMockTestQuestions = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMockTestQuestions = new TableInfo("mock_test_questions", _columnsMockTestQuestions, _foreignKeysMockTestQuestions, _indicesMockTestQuestions);
                final TableInfo _existingMockTestQuestions = TableInfo.read(_db, "mock_test_questions");
                if (! _infoMockTestQuestions.equals(_existingMockTestQuestions)) {
                    return new RoomOpenHelper.ValidationResult(false, "mock_test_questions(com.garnero.anatomy_and_physiology.db.entity.MockTestQuestionsEntity).\n"
                            + " Expected:\n" + _infoMockTestQuestions + "\n"
                            + " Found:\n" + _existingMockTestQuestions);
                }
                // word_favorite and mcq_favorite share the same four-column layout and differ only
                // in the name of the second column.
                final HashMap<String, TableInfo.Column> _columnsWordFavorite = new HashMap<String, TableInfo.Column>(4);
                _columnsWordFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsWordFavorite.put("word_id", new TableInfo.Column("word_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWordFavorite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWordFavorite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWordFavorite = new TableInfo("word_favorite", _columnsWordFavorite, _foreignKeysWordFavorite, _indicesWordFavorite);
                final TableInfo _existingWordFavorite = TableInfo.read(_db, "word_favorite");
                if (! _infoWordFavorite.equals(_existingWordFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "word_favorite(com.garnero.anatomy_and_physiology.db.entity.WordFavoriteEntity).\n"
                            + " Expected:\n" + _infoWordFavorite + "\n"
                            + " Found:\n" + _existingWordFavorite);
                }
                // This is the last table checked. It matches word_favorite with mcq_id in place of
                // word_id.
                final HashMap<String, TableInfo.Column> _columnsMcqFavorite = new HashMap<String, TableInfo.Column>(4);
                _columnsMcqFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMcqFavorite.put("mcq_id", new TableInfo.Column("mcq_id", "INTEGER", true, 0, null, 1));
                _columnsMcqFavorite.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                _columnsMcqFavorite.put("creation_date_time", new TableInfo.Column("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMcqFavorite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMcqFavorite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMcqFavorite = new TableInfo("mcq_favorite", _columnsMcqFavorite, _foreignKeysMcqFavorite, _indicesMcqFavorite);
                final TableInfo _existingMcqFavorite = TableInfo.read(_db, "mcq_favorite");
                if (! _infoMcqFavorite.equals(_existingMcqFavorite)) {
                    return new RoomOpenHelper.ValidationResult(false, "mcq_favorite(com.garnero.anatomy_and_physiology.db.entity.McqFavoriteEntity).\n"
                            + " Expected:\n" + _infoMcqFavorite + "\n"
                            + " Found:\n" + _existingMcqFavorite);
                }
                // Reached only when all five tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4cebc146c5df68b482a1c2b1b0a08a0d", "e117a8550ae8a98d5da26f54e4659654");
        // The context is needed by the SQLite configuration builder below, so a null one is
        // rejected with an IllegalArgumentException before any opener is made. A null name is
        // passed through and, with the framework helper, means an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The opener is made by the configured helper factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The returned helper does not open the file yet. The callback above runs when a
        // connection is first requested.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // The tracker watches writes to the listed tables so that observable queries and registered
    // observers on them can be notified after a change.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names listed here must match the tables created in createAllTables(); no shadow tables or
        // views are declared.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "quiz_details","mock_test","mock_test_questions","word_favorite","mcq_favorite");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes below block until done.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. If any delete throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // everything back, leaving every table as it was.
            super.beginTransaction();
            // DELETE removes rows but leaves SQLite's AUTOINCREMENT counters in place, so ids of
            // later inserts continue after the highest ids used before the clear.
            _db.execSQL("DELETE FROM `quiz_details`");
            _db.execSQL("DELETE FROM `mock_test`");
            _db.execSQL("DELETE FROM `mock_test_questions`");
            _db.execSQL("DELETE FROM `word_favorite`");
            _db.execSQL("DELETE FROM `mcq_favorite`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public QuizDetailsDao getQuizDetailsDao() {
        // Double-checked locking: the fast path returns the cached DAO without locking. Otherwise
        // the null test is repeated under this database's lock, so two threads racing here still
        // create only one QuizDetailsDaoImpl.
        if (_quizDetailsDao != null) {
            return _quizDetailsDao;
        } else {
            synchronized(this) {
                if(_quizDetailsDao == null) {
                    _quizDetailsDao = new QuizDetailsDaoImpl(this);
                }
                return _quizDetailsDao;
            }
        }
    }

    @Override
    public MockTestDao getMockTestDao() {
        // Same lazy, locked creation as getQuizDetailsDao. The instance lives as long as this
        // database object.
        if (_mockTestDao != null) {
            return _mockTestDao;
        } else {
            synchronized(this) {
                if(_mockTestDao == null) {
                    _mockTestDao = new MockTestDaoImpl(this);
                }
                return _mockTestDao;
            }
        }
    }

    @Override
    public McqQuestionDao getMockTestQuestionsDao() {
        // The McqQuestionDao type is served by a MockTestQuestionDaoImpl, built once under the
        // same lock pattern.
        if (_mockTestQuestionsDao != null) {
            return _mockTestQuestionsDao;
        } else {
            synchronized(this) {
                if(_mockTestQuestionsDao == null) {
                    _mockTestQuestionsDao = new MockTestQuestionDaoImpl(this);
                }
                return _mockTestQuestionsDao;
            }
        }
    }

    @Override
    public WordFavoriteDao getWordFavoriteDao() {
        // Same lazy, locked creation. Every DAO is given this database, so all of them share its
        // connection and invalidation tracker.
        if (_wordFavoriteDao != null) {
            return _wordFavoriteDao;
        } else {
            synchronized(this) {
                if(_wordFavoriteDao == null) {
                    _wordFavoriteDao = new WordFavoriteDaoImpl(this);
                }
                return _wordFavoriteDao;
            }
        }
    }

    @Override
    public McqFavoriteDao getMcqFavoriteDao() {
        // Same lazy, locked creation as the other getters. A second call returns the cached
        // instance without taking the lock.
        if (_mcqFavoriteDao != null) {
            return _mcqFavoriteDao;
        } else {
            synchronized(this) {
                if(_mcqFavoriteDao == null) {
                    _mcqFavoriteDao = new McqFavoriteDaoImpl(this);
                }
                return _mcqFavoriteDao;
            }
        }
    }
}
