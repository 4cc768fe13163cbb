/*
 * Runnable queued by QuizDetailsRepository.deleteQuizDetails; when run on that executor it deletes
 * all quiz_details rows for the stored category id through the DAO.
 */
package app.data;

public class DeleteQuizDetailsTask implements Runnable {

    public final QuizDetailsRepository repository;
    public final int categoryId;

    public DeleteQuizDetailsTask(QuizDetailsRepository quizDetailsRepository, int catId) {
        this.categoryId = catId;
        this.repository = quizDetailsRepository;

    }

    public void run() {
        repository.dao.deleteByCategoryId(categoryId);
    }
}
