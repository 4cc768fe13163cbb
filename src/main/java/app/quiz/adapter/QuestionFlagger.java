/*
 * Consumer that calls setFavorite(1) on each McqQuestion it receives; the shared INSTANCE can be
 * handed straight to forEach.
 */
package app.quiz.adapter;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class QuestionFlagger implements Consumer {
    public static final QuestionFlagger INSTANCE = new QuestionFlagger();

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((McqQuestion) obj).setFavorite(1);
    }
}
