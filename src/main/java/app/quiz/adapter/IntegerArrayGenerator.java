/*
 * Array factory for the IntFunction interface: for a size n it returns a new Integer array of that
 * length, every element null.
 */
package app.quiz.adapter;

import java.util.function.IntFunction;

public final class IntegerArrayGenerator implements IntFunction {
    public static final IntegerArrayGenerator INSTANCE = new IntegerArrayGenerator();

    @Override // java.util.function.IntFunction
    public final Object apply(int n) {
        return new Integer[n];
    }
}
