/*
 * Stream filter that keeps questions whose favourite flag equals 1, the value McqQuestionConsumer
 * sets; any other value fails.
 */
package app.anatomy.mcqs.category;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class QuestionStatePredicate implements Predicate<Object> {
    public static final QuestionStatePredicate INSTANCE = new QuestionStatePredicate();

    @Override
    public final boolean test(Object obj) {
        return ((McqQuestion) obj).getFavorite() == 1;
    }
}
