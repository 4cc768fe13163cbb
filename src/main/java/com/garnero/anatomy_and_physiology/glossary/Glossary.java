/*
 * Serializable glossary entry holding an id, term, description, favorite flag and category id;
 * favorite is the only field that can change after construction.
 */
package com.garnero.anatomy_and_physiology.glossary;

import java.io.Serializable;

public class Glossary implements Serializable {
    /**
     * Must match the value in the serialized asset data, or deserialization fails with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 743810363802136162L;
    private int id;
    private String term;
    private String description;
    private int favorite;
    private int categoryId;

    public Glossary(int id, String term, String description, int favorite, int categoryId) {
        this.id = id;
        this.term = term;
        this.description = description;
        this.favorite = favorite;
        this.categoryId = categoryId;
    }

    public int getLetter() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getId() {
        return id;
    }

    public String getTerm() {
        return term;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }
}
