package app.data.model;

import java.time.LocalDateTime;

/**
 * Like WordRecord but also stores the term text; id is not set here.
 */
public class NamedWordRecord {

    public int id;

    public int section;

    public String term;

    public int letter;

    public LocalDateTime createdAt;

    public NamedWordRecord(int section, String term, int letter, LocalDateTime createdAt) {
        this.section = section;
        this.term = term;
        this.letter = letter;
        this.createdAt = createdAt;
    }

}
