/*
 * Stream action that sets a question's favourite flag to 1, the value QuestionStatePredicate tests
 * for.
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Consumer;

public final class McqQuestionConsumer implements Consumer {
    public static final McqQuestionConsumer INSTANCE = new McqQuestionConsumer();

    @Override
    public final void accept(Object obj) {
        ((McqQuestion) obj).setFavorite(1);
    }
}
