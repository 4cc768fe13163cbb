package app.data.model;

/**
 * One question of a saved mock test (chapter id, question id, mock test id); id is not set here.
 */
public class PlainRecord {

    public int id;

    public int categoryId;

    public int questionId;

    public int mockTestId;

    public PlainRecord(int categoryId, int questionId, int mockTestId) {
        this.categoryId = categoryId;
        this.questionId = questionId;
        this.mockTestId = mockTestId;
    }

}
