/*
 * Runnable that saves one QuizAttempt through QuizDetailsDao.insertQuizDetails when run. The
 * insert aborts on conflict, so a clashing quiz_id makes run throw instead of replacing the row.
 */
package app.data;

public class InsertQuizDetailsTask implements Runnable {

    public final QuizDetailsRepository repository;
    public final QuizAttempt quizDetails;

    public InsertQuizDetailsTask(QuizDetailsRepository quizDetailsRepository, QuizAttempt quiz) {
        repository = quizDetailsRepository;
        this.quizDetails = quiz;
    }

    public void run() {
        repository.dao.insertQuizDetails(quizDetails);
    }
}
