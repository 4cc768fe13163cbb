/*
 * Keeps one shared Room database for the app, stored in the file named "data", and declares the
 * five DAO accessors that the implementing class provides.
 */
package com.garnero.anatomy_and_physiology.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.McqFavoriteDao;
import app.data.McqQuestionDao;
import app.data.MockTestDao;
import app.data.QuizDetailsDao;
import app.data.WordFavoriteDao;

public abstract class QuizDatabase extends RoomDatabase {

    /**
     * Synchronized so that racing first calls build only one instance. The application context is
     * passed so the singleton holds no reference to a shorter-lived context such as an activity.
     */
    public static synchronized QuizDatabase getDatabase(final Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), QuizDatabase.class, "data").build();
        }

        return instance;
    }

    public abstract QuizDetailsDao getQuizDetailsDao();

    public abstract MockTestDao getMockTestDao();

    public abstract McqQuestionDao getMockTestQuestionsDao();

    public abstract WordFavoriteDao getWordFavoriteDao();

    public abstract McqFavoriteDao getMcqFavoriteDao();

    public static QuizDatabase instance;
}
