package app.quiz.adapter;

import app.anatomy.mcqs.category.ChapterInfo;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps a question only when the fragment's categoryIds map holds the key "mcqId:id" built from
 * the question and answerKey.
 */
public final class QuestionKeyFilter implements Predicate {
    public final QuizQuestionsObserver questionsWrapper;
    public final ChapterInfo answerKey;

    public QuestionKeyFilter(QuizQuestionsObserver questionsWrapper, ChapterInfo answerKey) {
        this.questionsWrapper = questionsWrapper;
        this.answerKey = answerKey;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        McqQuestion question = (McqQuestion) obj;
        // The key must be built in the same "mcqId:id" form that ResultKeyMapper produces, or no
        // question will match.
        return questionsWrapper.fragment.categoryIds.containsKey(question.getId() + ":" + answerKey.id);
    }
}
