package com.garnero.anatomy_and_physiology.db;

import android.content.Context;

import b.v.i;
import b.v.k;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDatabase_Impl extends QuizDatabase {
    public volatile QuizDetailsDao _quizDetailsDao;

    public volatile MockTestDao _mockTestDao;

    public volatile McqQuestionDao _mockTestQuestionsDao;

    public volatile WordFavoriteDao _wordFavoriteDao;

    public volatile McqFavoriteDao _mcqFavoriteDao;

    @Override
    public b.x.a.c_2 e(b.v.c_2 configuration) {
        k _openCallback = new k(configuration, new k.a_2(1) {
            @Override
            public void a(b.x.a.b_2 _db) {
                // The column list, types and NOT NULL flags must match the expected column map
                // built in g() below, or the check there reports a mismatch for this table.
                _db.f("CREATE TABLE IF NOT EXISTS `quiz_details` (`quiz_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `title` TEXT, `category_file_name` TEXT, `quiz_type` TEXT, `is_random_mcqs` INTEGER NOT NULL, `number_of_questions` INTEGER NOT NULL, `quiz_time` INTEGER NOT NULL, `negative_marks` REAL NOT NULL, `difficulty` TEXT, `quiz_start_date_time` TEXT, `quiz_finish_date_time` TEXT, `attempted_questions` INTEGER NOT NULL, `unattempted_questions` INTEGER NOT NULL, `skipped_questions` INTEGER NOT NULL, `questions_answered_right` INTEGER NOT NULL, `questions_answered_wrong` INTEGER NOT NULL, `score` REAL NOT NULL, `percentage` REAL NOT NULL, `grade` TEXT)");
                _db.f("CREATE TABLE IF NOT EXISTS `mock_test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mock_test_category_id` INTEGER NOT NULL, `mock_test_title` TEXT, `total_questions` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.f("CREATE TABLE IF NOT EXISTS `mock_test_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` INTEGER NOT NULL, `question_id` INTEGER NOT NULL, `mock_test_id` INTEGER NOT NULL)");
                _db.f("CREATE TABLE IF NOT EXISTS `word_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.f("CREATE TABLE IF NOT EXISTS `mcq_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mcq_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `creation_date_time` TEXT)");
                _db.f("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the first hash string passed after this
                // callback; if the table definitions change, both the stored value and the
                // expected value have to change together.
                _db.f("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4cebc146c5df68b482a1c2b1b0a08a0d')");
            }

            @Override
            public void b(b.x.a.b_2 _db) {
                // Drops every table created in a(); a table added there must also be dropped here,
                // or it would survive a recreate with its old shape.
                _db.f("DROP TABLE IF EXISTS `quiz_details`");
                _db.f("DROP TABLE IF EXISTS `mock_test`");
                _db.f("DROP TABLE IF EXISTS `mock_test_questions`");
                _db.f("DROP TABLE IF EXISTS `word_favorite`");
                _db.f("DROP TABLE IF EXISTS `mcq_favorite`");
                // The list can be null, so it is checked before the loop; each entry is only
                // required to be non-null here and is not called.
                if(QuizDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(QuizDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(b.x.a.b_2 _db) {
                if(QuizDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        Objects.requireNonNull(QuizDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void d(b.x.a.b_2 _db) {
                // The opened database is stored before k() and the listeners run, so anything they
                // trigger already sees it.
                QuizDatabase_Impl.this.a = _db;
                QuizDatabase_Impl.this.k(_db);
                if(QuizDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = QuizDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        // Listeners run in list order, each one receiving the same opened
                        // database.
                        QuizDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(b.x.a.b_2 _db) {
            }

            @Override
            public void f(b.x.a.b_2 _db) {
                b.v.r.b_2.a(_db);
            }

            @Override
            public k.b_2 g(b.x.a.b_2 _db) {
                // Expected shape of quiz_details, 20 columns; only quiz_id is flagged as primary
                // key (position 1), and the NOT NULL flags follow the CREATE statement above.
                final HashMap<String, b.v.r.c_2.a_2> _columnsQuizDetails = new HashMap<String, b.v.r.c_2.a_2>(20);
                _columnsQuizDetails.put("quiz_id", new b.v.r.c_2.a_2("quiz_id", "INTEGER", true, 1, null, 1));
                _columnsQuizDetails.put("category_id", new b.v.r.c_2.a_2("category_id", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("title", new b.v.r.c_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("category_file_name", new b.v.r.c_2.a_2("category_file_name", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_type", new b.v.r.c_2.a_2("quiz_type", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("is_random_mcqs", new b.v.r.c_2.a_2("is_random_mcqs", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("number_of_questions", new b.v.r.c_2.a_2("number_of_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("quiz_time", new b.v.r.c_2.a_2("quiz_time", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("negative_marks", new b.v.r.c_2.a_2("negative_marks", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("difficulty", new b.v.r.c_2.a_2("difficulty", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_start_date_time", new b.v.r.c_2.a_2("quiz_start_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("quiz_finish_date_time", new b.v.r.c_2.a_2("quiz_finish_date_time", "TEXT", false, 0, null, 1));
                _columnsQuizDetails.put("attempted_questions", new b.v.r.c_2.a_2("attempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("unattempted_questions", new b.v.r.c_2.a_2("unattempted_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("skipped_questions", new b.v.r.c_2.a_2("skipped_questions", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_right", new b.v.r.c_2.a_2("questions_answered_right", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("questions_answered_wrong", new b.v.r.c_2.a_2("questions_answered_wrong", "INTEGER", true, 0, null, 1));
                _columnsQuizDetails.put("score", new b.v.r.c_2.a_2("score", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("percentage", new b.v.r.c_2.a_2("percentage", "REAL", true, 0, null, 1));
                _columnsQuizDetails.put("grade", new b.v.r.c_2.a_2("grade", "TEXT", false, 0, null, 1));
                // This table declares no foreign keys and no indices, so both sets stay empty; an
                // on-disk index would make the comparison fail.
                final HashSet<b.v.r.c_2.b_2> _foreignKeysQuizDetails = new HashSet<b.v.r.c_2.b_2>(0);
                final HashSet<b.v.r.c_2.d> _indicesQuizDetails = new HashSet<b.v.r.c_2.d>(0);
                final b.v.r.c_2 _infoQuizDetails = new b.v.r.c_2("quiz_details", _columnsQuizDetails, _foreignKeysQuizDetails, _indicesQuizDetails);
                final b.v.r.c_2 _existingQuizDetails = b.v.r.c_2.a(_db, "quiz_details");
                // The first table whose live shape differs stops the check, so the message names
                // only that one table with the expected and found descriptions.
                if (! _infoQuizDetails.equals(_existingQuizDetails)) {
                    return new k.b_2(false, "quiz_details(com.garnero.anatomy_and_physiology.db.QuizDetails).\n"
                            + " Expected:\n" + _infoQuizDetails + "\n"
                            + " Found:\n" + _existingQuizDetails);
                }
                // Same check for mock_test: 5 columns, with id as the only primary key.
                final HashMap<String, b.v.r.c_2.a_2> _columnsMockTest = new HashMap<String, b.v.r.c_2.a_2>(5);
                _columnsMockTest.put("id", new b.v.r.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMockTest.put("mock_test_category_id", new b.v.r.c_2.a_2("mock_test_category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("mock_test_title", new b.v.r.c_2.a_2("mock_test_title", "TEXT", false, 0, null, 1));
                _columnsMockTest.put("total_questions", new b.v.r.c_2.a_2("total_questions", "INTEGER", true, 0, null, 1));
                _columnsMockTest.put("creation_date_time", new b.v.r.c_2.a_2("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<b.v.r.c_2.b_2> _foreignKeysMockTest = new HashSet<b.v.r.c_2.b_2>(0);
                final HashSet<b.v.r.c_2.d> _indicesMockTest = new HashSet<b.v.r.c_2.d>(0);
                final b.v.r.c_2 _infoMockTest = new b.v.r.c_2("mock_test", _columnsMockTest, _foreignKeysMockTest, _indicesMockTest);
                final b.v.r.c_2 _existingMockTest = b.v.r.c_2.a(_db, "mock_test");
                if (! _infoMockTest.equals(_existingMockTest)) {
                    return new k.b_2(false, "mock_test(com.garnero.anatomy_and_physiology.db.entity.MockTestEntity).\n"
                            + " Expected:\n" + _infoMockTest + "\n"
                            + " Found:\n" + _existingMockTest);
                }
                // Same check for mock_test_questions: 4 columns, none of them nullable.
                final HashMap<String, b.v.r.c_2.a_2> _columnsMockTestQuestions = new HashMap<String, b.v.r.c_2.a_2>(4);
                _columnsMockTestQuestions.put("id", new b.v.r.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMockTestQuestions.put("category_id", new b.v.r.c_2.a_2("category_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("question_id", new b.v.r.c_2.a_2("question_id", "INTEGER", true, 0, null, 1));
                _columnsMockTestQuestions.put("mock_test_id", new b.v.r.c_2.a_2("mock_test_id", "INTEGER", true, 0, null, 1));
                final HashSet<b.v.r.c_2.b_2> _foreignKeysMockTestQuestions = new HashSet<b.v.r.c_2.b_2>(0);
                final HashSet<b.v.r.c_2.d> _indicesMockTestQuestions = new HashSet<b.v.r.c_2.d>(0);
                final b.v.r.c_2 _infoMockTestQuestions = new b.v.r.c_2("mock_test_questions", _columnsMockTestQuestions, _foreignKeysMockTestQuestions, _indicesMockTestQuestions);
                final b.v.r.c_2 _existingMockTestQuestions = b.v.r.c_2.a(_db, "mock_test_questions");
                if (! _infoMockTestQuestions.equals(_existingMockTestQuestions)) {
                    return new k.b_2(false, "mock_test_questions(com.garnero.anatomy_and_physiology.db.entity.MockTestQuestionsEntity).\n"
                            + " Expected:\n" + _infoMockTestQuestions + "\n"
                            + " Found:\n" + _existingMockTestQuestions);
                }
                // Same check for word_favorite: 4 columns; creation_date_time is the only nullable
                // one.
                final HashMap<String, b.v.r.c_2.a_2> _columnsWordFavorite = new HashMap<String, b.v.r.c_2.a_2>(4);
                _columnsWordFavorite.put("id", new b.v.r.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsWordFavorite.put("word_id", new b.v.r.c_2.a_2("word_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("category_id", new b.v.r.c_2.a_2("category_id", "INTEGER", true, 0, null, 1));
                _columnsWordFavorite.put("creation_date_time", new b.v.r.c_2.a_2("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<b.v.r.c_2.b_2> _foreignKeysWordFavorite = new HashSet<b.v.r.c_2.b_2>(0);
                final HashSet<b.v.r.c_2.d> _indicesWordFavorite = new HashSet<b.v.r.c_2.d>(0);
                final b.v.r.c_2 _infoWordFavorite = new b.v.r.c_2("word_favorite", _columnsWordFavorite, _foreignKeysWordFavorite, _indicesWordFavorite);
                final b.v.r.c_2 _existingWordFavorite = b.v.r.c_2.a(_db, "word_favorite");
                if (! _infoWordFavorite.equals(_existingWordFavorite)) {
                    return new k.b_2(false, "word_favorite(com.garnero.anatomy_and_physiology.db.entity.WordFavoriteEntity).\n"
                            + " Expected:\n" + _infoWordFavorite + "\n"
                            + " Found:\n" + _existingWordFavorite);
                }
                // Same check for mcq_favorite, with the same layout as word_favorite except for
                // mcq_id.
                final HashMap<String, b.v.r.c_2.a_2> _columnsMcqFavorite = new HashMap<String, b.v.r.c_2.a_2>(4);
                _columnsMcqFavorite.put("id", new b.v.r.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsMcqFavorite.put("mcq_id", new b.v.r.c_2.a_2("mcq_id", "INTEGER", true, 0, null, 1));
                _columnsMcqFavorite.put("category_id", new b.v.r.c_2.a_2("category_id", "INTEGER", true, 0, null, 1));
                _columnsMcqFavorite.put("creation_date_time", new b.v.r.c_2.a_2("creation_date_time", "TEXT", false, 0, null, 1));
                final HashSet<b.v.r.c_2.b_2> _foreignKeysMcqFavorite = new HashSet<b.v.r.c_2.b_2>(0);
                final HashSet<b.v.r.c_2.d> _indicesMcqFavorite = new HashSet<b.v.r.c_2.d>(0);
                final b.v.r.c_2 _infoMcqFavorite = new b.v.r.c_2("mcq_favorite", _columnsMcqFavorite, _foreignKeysMcqFavorite, _indicesMcqFavorite);
                final b.v.r.c_2 _existingMcqFavorite = b.v.r.c_2.a(_db, "mcq_favorite");
                if (! _infoMcqFavorite.equals(_existingMcqFavorite)) {
                    return new k.b_2(false, "mcq_favorite(com.garnero.anatomy_and_physiology.db.entity.McqFavoriteEntity).\n"
                            + " Expected:\n" + _infoMcqFavorite + "\n"
                            + " Found:\n" + _existingMcqFavorite);
                }
                // Reached only when all five tables match.
                return new k.b_2(true, null);
            }
        }, "4cebc146c5df68b482a1c2b1b0a08a0d", "e117a8550ae8a98d5da26f54e4659654");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // Fails early with a clear message instead of failing later inside the helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // the configured helper factory must be the framework one
        final b.x.a.g.c_2 _factory = (b.x.a.g.c_2) configuration.a;
        // The last argument is passed as false on every build.
        return new b.x.a.g.b_2(_context, _name, _openCallback, false);
    }

    @Override
    public i d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The table names listed here must match the tables created in a(); no shadow tables or
        // views are declared.
        return new i(this, _shadowTablesMap, _viewTables, "quiz_details","mock_test","mock_test_questions","word_favorite","mcq_favorite");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> g() {
        // Every DAO maps to an empty list, so none of them requires extra converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(QuizDetailsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MockTestDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(McqQuestionDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WordFavoriteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(McqFavoriteDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public QuizDetailsDao getQuizDetailsDao() {
        // Fast path without locking once the field is set; volatile makes a DAO set by another
        // thread visible here.
        if (_quizDetailsDao != null) {
            return _quizDetailsDao;
        } else {
            // Checked again under the lock so that two threads racing past the first check still
            // share one DAO instance.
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
