/*
 * Serializable interview question with an id, question text, answer and favorite flag. Only
 * favorite has a setter, and there is no constructor that sets the other fields, so they are
 * filled when an instance is deserialized.
 */
package com.garnero.anatomy_and_physiology.interview_questions;

import java.io.Serializable;

public class InterviewQuestion implements Serializable {
    /**
     * Must match the serialized asset data.
     */
    private static final long serialVersionUID = -2588212662763374148L;
    private int id;
    private String usefulQuestionText;
    /** int representing if this item has been changed to favorite state or not.*/
    private int favorite;
    private String usefulQuestionAnswer;

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getUsefulQuestionAnswer() {
        return usefulQuestionAnswer;
    }

    public String getUsefulQuestionText() {
        return usefulQuestionText;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
