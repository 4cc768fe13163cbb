/*
 * Runnable queued by MockTestQuestionRepository.deleteQuestions; it calls the DAO's
 * deleteByMockTestId, which in MockTestQuestionDaoImpl removes every mock_test_questions row with
 * that mock_test_id.
 */
package app.data;

public class DeleteMockTestQuestionsTask implements Runnable{

    public final MockTestQuestionRepository repository;
    public final int mockTestId;

    public DeleteMockTestQuestionsTask(MockTestQuestionRepository repository, int mockTestId) {
        this.mockTestId = mockTestId;
        this.repository = repository;
    }

    public void run() {
        repository.dao.deleteByMockTestId(mockTestId);
    }
}
