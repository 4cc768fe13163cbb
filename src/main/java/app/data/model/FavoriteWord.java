package app.data.model;

import java.time.LocalDateTime;

/**
 * A favorited word, keyed by section and letter; id is not set by the constructor.
 */
public class FavoriteWord {

    public int id;

    public int section;

    public int letter;

    public LocalDateTime createdAt;

    public FavoriteWord(int section, int letter, LocalDateTime createdAt) {
        this.section = section;
        this.letter = letter;
        this.createdAt = createdAt;
    }

}
