/*
 * Row holder filled by QuizDetailsDaoImpl's summary queries: one per category, with best-attempt
 * figures and counts of A+, A, B and C grades.
 */
package app.data;

import java.time.LocalDateTime;

public class QuizSummary {
    public int categoryId;
    public String title;
    public double score;
    public double percentage;
    public int numberOfQuestions;
    public LocalDateTime quizStartDateTime;
    public int bestCount;
    public int goldCupCount;
    public int silverCupCount;
    public int bronzeCupCount;
}
