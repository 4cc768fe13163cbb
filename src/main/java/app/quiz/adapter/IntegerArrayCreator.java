package app.quiz.adapter;

import com.garnero.anatomy_and_physiology.quiz.QuizSettingsFragment;

import java.util.function.IntFunction;

/**
 * Array generator for Stream.toArray; returns an Integer array of length n.
 */
public final class IntegerArrayCreator implements IntFunction {
    public static final IntegerArrayCreator INSTANCE = new IntegerArrayCreator();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        int noOfQuestions;
        // This local is assigned and never read; it has no effect on the result.
        noOfQuestions = QuizSettingsFragment.DEFAULT_INDEX;
        return new Integer[n];
    }
}
