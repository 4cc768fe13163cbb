/*
 * Maps a QuizAttempt to its quizId as an int; QuizDetailsAdapter uses it to find the largest quiz
 * id to highlight.
 */
package app.quiz.adapter;

import app.data.QuizAttempt;

import java.util.function.ToIntFunction;

public final class ScoreExtractor implements ToIntFunction {
    public static final ScoreExtractor INSTANCE = new ScoreExtractor();

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((QuizAttempt) obj).quizId;
    }
}
