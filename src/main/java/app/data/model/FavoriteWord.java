package app.data.model;

import java.time.LocalDateTime;

/**
 * A favorited word, keyed by wordId and letter; id is not set by the constructor.
 */
public class FavoriteWord {

    public int id;

    public int wordId;

    public int letter;

    public LocalDateTime createdAt;

    public FavoriteWord(int wordId, int letter, LocalDateTime createdAt) {
        this.wordId = wordId;
        this.letter = letter;
        this.createdAt = createdAt;
    }

}
