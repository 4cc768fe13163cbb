package app.quiz.adapter;

import app.anatomy.mcqs.category.ChapterInfo;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

/**
 * Keeps a question only when the fragment's favoriteKeys map holds the key "mcqId:id" built from
 * the question and chapter.
 */
public final class QuestionKeyFilter implements Predicate {
    public final QuizQuestionsObserver observer;
    public final ChapterInfo chapter;

    public QuestionKeyFilter(QuizQuestionsObserver observer, ChapterInfo chapter) {
        this.observer = observer;
        this.chapter = chapter;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        McqQuestion question = (McqQuestion) obj;
        // The key must be built in the same "mcqId:id" form that ResultKeyMapper produces, or no
        // question will match.
        return observer.fragment.favoriteKeys.containsKey(question.getId() + ":" + chapter.id);
    }
}
