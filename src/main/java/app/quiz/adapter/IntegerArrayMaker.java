/*
 * Array factory for the IntFunction interface: given n, returns a new Integer array of length n,
 * every element starting null.
 */
package app.quiz.adapter;

import java.util.function.IntFunction;

public final class IntegerArrayMaker implements IntFunction {
    public static final IntegerArrayMaker INSTANCE = new IntegerArrayMaker();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        return new Integer[n];
    }
}
