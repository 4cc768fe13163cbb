/*
 * Serializable record of a term and its description, read back when sealed objects are decrypted;
 * serialVersionUID must match the value the stored objects were written with.
 */
package com.garnero.anatomy_and_physiology.appendix;

import java.io.Serializable;

public class Appendix implements Serializable {
    private static final long serialVersionUID = -2460903861731678195L;

    private int id;
    private String term;
    private String description;
    private int favorite;


    public String getDescription() {
        return description;
    }

    public String getTerm() {
        return term;
    }
}
