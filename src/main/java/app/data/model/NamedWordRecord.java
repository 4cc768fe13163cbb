package app.data.model;

import java.time.LocalDateTime;

/**
 * A saved mock test: its id, title and number of questions; id is not set here.
 */
public class NamedWordRecord {

    public int id;

    public int mockTestId;

    public String title;

    public int totalQuestions;

    public LocalDateTime createdAt;

    public NamedWordRecord(int mockTestId, String title, int totalQuestions, LocalDateTime createdAt) {
        this.mockTestId = mockTestId;
        this.title = title;
        this.totalQuestions = totalQuestions;
        this.createdAt = createdAt;
    }

}
