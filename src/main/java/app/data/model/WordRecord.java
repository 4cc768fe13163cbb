package app.data.model;

import java.time.LocalDateTime;

/**
 * A favourite MCQ, identified by question id and chapter id; id is left unset by the constructor.
 */
public class WordRecord {

    public int id;

    public int mcqId;

    public int categoryId;

    public LocalDateTime createdAt;

    public WordRecord(int mcqId, int categoryId, LocalDateTime createdAt) {
        this.mcqId = mcqId;
        this.categoryId = categoryId;
        this.createdAt = createdAt;
    }

}
