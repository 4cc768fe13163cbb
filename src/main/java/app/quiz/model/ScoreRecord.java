package app.quiz.model;

/**
 * Plain holder of a label, an integer score and a free-text note.
 */
public class ScoreRecord {
    public String label;
    public int score;
    public String note;

    public ScoreRecord(String label, int score, String note) {
        this.label = label;
        this.score = score;
        this.note = note;
    }
}
