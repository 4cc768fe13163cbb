/*
 * Runnable that renames quiz attempts: run calls updateTitleByCategoryId, which sets the stored
 * title on every quiz_details row with the stored category id.
 */
package app.data;

public class UpdateQuizTitleByCategoryTask implements Runnable {

    public final QuizDetailsRepository repository;
    public final String title;
    public final int id;

    public UpdateQuizTitleByCategoryTask(QuizDetailsRepository quizDetailsRepository, String mTitle, int mCatId) {
        this.repository = quizDetailsRepository;
        this.title = mTitle;
        this.id = mCatId;
    }

    public void run() {
        repository.dao.updateTitleByCategoryId(title, id);
    }
}
