/*
 * Array factory for the IntFunction interface: given n, returns a new Integer array of length n
 * whose elements all start null.
 */
package app.quiz.adapter;

import java.util.function.IntFunction;

public final class IntegerArrayCreator implements IntFunction {
    public static final IntegerArrayCreator INSTANCE = new IntegerArrayCreator();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        return new Integer[n];
    }
}
