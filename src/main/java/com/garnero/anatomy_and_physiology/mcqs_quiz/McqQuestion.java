/*
 * A serializable question record loaded from the decrypted asset files, holding the text, choices,
 * answer, category id, favourite flag, image string and solution note; only the favourite flag has
 * a setter.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class McqQuestion implements Serializable {

    private int id;
    private String questionText;
    private String answer;
    private int categoryId;
    private int favorite;
    private ArrayList<String> choices;
    private String mcqImage;
    private String solutionNote;

    public int getId() {
        return id;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getAnswer() {
        return answer;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getFavorite() {
        return favorite;
    }

    /**
     * Returns the internal list itself, so a caller that changes the returned list changes the
     * question.
     */
    public List<String> getChoices() {
        return choices;
    }

    public String getMcqImage() {
        return mcqImage;
    }

    public String getSolutionNote() {
        return solutionNote;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    /**
     * Objects serialized in the assets can be read back only while this value and the field layout
     * stay compatible, so changing it breaks the loading of existing files.
     */
    private static final long serialVersionUID = -9081604919909290569L;

    @Override
    public String toString() {
        return "McqQuestion{" +
                "questionText='" + questionText + '\'' +
                ", answer='" + answer + '\'' +
                ", choices=" + choices +
                '}';
    }
}
