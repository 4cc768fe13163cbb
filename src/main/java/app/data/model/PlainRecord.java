package app.data.model;

/**
 * Row holding a count per section and index; id is not set here.
 */
public class PlainRecord {

    public int id;

    public int section;

    public int index;

    public int count;

    public PlainRecord(int section, int index, int count) {
        this.section = section;
        this.index = index;
        this.count = count;
    }

}
