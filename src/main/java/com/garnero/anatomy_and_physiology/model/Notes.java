/*
 * Serializable holder for a single notes string, exposed through a getter and a setter.
 */
package com.garnero.anatomy_and_physiology.model;

import java.io.Serializable;

public class Notes implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable.
     */
    private static final long serialVersionUID = 6734364604756138264L;
    private String notesHTML;

    public String getNotesHTML() {
        return notesHTML;
    }

    public void setNotesHTML(String notesHTML) {
        this.notesHTML = notesHTML;
    }

}
