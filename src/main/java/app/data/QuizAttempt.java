package app.data;

import java.time.LocalDateTime;

/**
 * One row of quiz_details. The quiz screens also hold the settings of the running quiz in one
 * (made empty) and save a copy of it when the quiz ends; quizId is not set by the constructor.
 */
public class QuizAttempt {

    /**
     * Neither constructor sets it, so a new object holds 0 here until it is assigned.
     */
    public int quizId;

    public int categoryId;

    public String title;

    public String categoryFileName;

    /**
     * "default", "favorite" or "mock".
     */
    public String quizType;

    /**
     * 1 when the questions are shuffled, else 0.
     */
    public int isRandomMcqs;

    /**
     * The count chosen for the run. It can be fewer than the questions loaded.
     */
    public int numberOfQuestions;

    /**
     * Minutes.
     */
    public int quizTime;

    /**
     * Added once per wrong answer, so zero or below.
     */
    public double negativeMarks;

    public String difficulty;

    /**
     * Held as LocalDateTime. AesCipherHelper converts it to and from ISO text for storage.
     */
    public LocalDateTime quizStartDateTime;

    public LocalDateTime quizFinishDateTime;

    public int attemptedQuestions;

    public int unattemptedQuestions;

    public int skippedQuestions;

    public int questionsAnsweredRight;

    public int questionsAnsweredWrong;

    public double score;

    public double percentage;

    public String grade;

    /**
     * Every field starts at its default: 0, 0.0 or null. QuizSettingsFragment fills only the
     * settings fields of the run.
     */
    public QuizAttempt() {
    }

    /**
     * Takes every field but quizId. Neighbouring parameters often share a type, so swapped
     * arguments compile silently.
     */
    public QuizAttempt(int categoryId, String title, String categoryFileName, String quizType, int isRandomMcqs,
                       int numberOfQuestions, int quizTime, double negativeMarks, String difficulty,
                       LocalDateTime quizStartDateTime, LocalDateTime quizFinishDateTime, int attemptedQuestions,
                       int unattemptedQuestions, int skippedQuestions, int questionsAnsweredRight,
                       int questionsAnsweredWrong, double score, double percentage, String grade) {
        this.categoryId = categoryId;
        this.title = title;
        this.categoryFileName = categoryFileName;
        this.quizType = quizType;
        this.isRandomMcqs = isRandomMcqs;
        this.numberOfQuestions = numberOfQuestions;
        this.quizTime = quizTime;
        this.negativeMarks = negativeMarks;
        this.difficulty = difficulty;
        this.quizStartDateTime = quizStartDateTime;
        this.quizFinishDateTime = quizFinishDateTime;
        this.attemptedQuestions = attemptedQuestions;
        this.unattemptedQuestions = unattemptedQuestions;
        this.skippedQuestions = skippedQuestions;
        this.questionsAnsweredRight = questionsAnsweredRight;
        this.questionsAnsweredWrong = questionsAnsweredWrong;
        this.score = score;
        this.percentage = percentage;
        this.grade = grade;
    }

}
