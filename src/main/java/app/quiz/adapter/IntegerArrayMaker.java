package app.quiz.adapter;

import com.garnero.anatomy_and_physiology.quiz.QuizSettingsFragment;

import java.util.function.IntFunction;

/**
 * Array generator for Stream.toArray that returns an Integer array of length n.
 */
public final class IntegerArrayMaker implements IntFunction {
    public static final IntegerArrayMaker INSTANCE = new IntegerArrayMaker();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        int noOfQuestions;
        // The result of this assignment is unused; only the array matters.
        noOfQuestions = QuizSettingsFragment.DEFAULT_INDEX;
        return new Integer[n];
    }
}
