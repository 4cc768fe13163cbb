/*
 * Runnable that hands its stored list to the DAO's insertAll when run. The list is raw, so with
 * MockTestQuestionDaoImpl every element must be a PlainRecord, or binding throws
 * ClassCastException.
 */
package app.data;

import java.util.List;

public class InsertMockTestQuestionsTask implements Runnable{

    public final MockTestQuestionRepository repository;
    public final List questions;

    public InsertMockTestQuestionsTask(MockTestQuestionRepository mockTestQuestionRepository, List questions) {
        this.questions = questions;
        this.repository = mockTestQuestionRepository;
    }

    public void run() {
        repository.dao.insertAll(questions);
    }
}
