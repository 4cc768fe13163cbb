package app.quiz.model;

/**
 * Plain holder of a chapter title, its icon drawable id and its note file path.
 */
public class ScoreRecord {
    public String title;
    public int iconId;
    public String path;

    public ScoreRecord(String title, int iconId, String path) {
        this.title = title;
        this.iconId = iconId;
        this.path = path;
    }
}
