package app.data.model;

import java.time.LocalDateTime;

/**
 * Row for a word identified by section and letter; id is left unset by the constructor.
 */
public class WordRecord {

    public int id;

    public int section;

    public int letter;

    public LocalDateTime createdAt;

    public WordRecord(int section, int letter, LocalDateTime createdAt) {
        this.section = section;
        this.letter = letter;
        this.createdAt = createdAt;
    }

}
