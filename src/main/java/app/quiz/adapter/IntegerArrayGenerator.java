package app.quiz.adapter;

import com.garnero.anatomy_and_physiology.quiz.QuizSettingsFragment;

import java.util.function.IntFunction;

/**
 * Array generator for Stream.toArray; returns an Integer array of the requested length.
 */
public final class IntegerArrayGenerator implements IntFunction {
    public static final IntegerArrayGenerator INSTANCE = new IntegerArrayGenerator();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        int noOfQuestions;
        // The value read here is never used; only the new array is returned.
        noOfQuestions = QuizSettingsFragment.DEFAULT_INDEX;
        return new Integer[n];
    }
}
