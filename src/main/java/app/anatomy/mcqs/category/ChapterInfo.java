/*
 * Holds a chapter's numeric id, display title and content file name, and supplies the built-in
 * table of chapters that the category list adapters display.
 */
package app.anatomy.mcqs.category;

import java.util.ArrayList;
import java.util.List;

public class ChapterInfo {

    /**
     * Chapter number, 1 to 29 in getChapters; other classes compare it with a record's categoryId
     * and pass it under the navigation key category_id.
     */
    public int id;
    public String title;
    /**
     * Passed on navigation as the chapter's file name; every built-in entry has the form
     * chapterN.txt, where N equals its id.
     */
    public String fileName;

    public ChapterInfo(int id, String title, String fileName) {
        this.id = id;
        this.title = title;
        this.fileName = fileName;
    }

    /**
     * Builds a new ArrayList on each call, ordered by ascending id, so a caller can change its
     * copy freely. FilterableCategoryListAdapter clears and refills the list it is given, and a
     * later call to this method still returns all 29 chapters.
     */
    public static List<ChapterInfo> getChapters() {
        List<ChapterInfo> chapters = new ArrayList<>();
        chapters.add(new ChapterInfo(1, "An Introduction to Anatomy and Physiology", "chapter1.txt"));
        chapters.add(new ChapterInfo(2, "The Chemical Level of Organization", "chapter2.txt"));
        chapters.add(new ChapterInfo(3, "The Cellular Level of Organization", "chapter3.txt"));
        chapters.add(new ChapterInfo(4, "The Tissue Level of Organization", "chapter4.txt"));
        chapters.add(new ChapterInfo(5, "The Integumentary System", "chapter5.txt"));
        chapters.add(new ChapterInfo(6, "Bones and Bone Structure", "chapter6.txt"));
        chapters.add(new ChapterInfo(7, "The Axial Skeleton", "chapter7.txt"));
        chapters.add(new ChapterInfo(8, "The Appendicular Skeleton", "chapter8.txt"));
        chapters.add(new ChapterInfo(9, "Joints", "chapter9.txt"));
        chapters.add(new ChapterInfo(10, "Muscle Tissue", "chapter10.txt"));
        chapters.add(new ChapterInfo(11, "The Muscular System", "chapter11.txt"));
        chapters.add(new ChapterInfo(12, "Nervous Tissue", "chapter12.txt"));
        chapters.add(new ChapterInfo(13, "The Spinal Cord, Spinal Nerves, and Spinal Reflexes", "chapter13.txt"));
        chapters.add(new ChapterInfo(14, "The Brain and Cranial Nerves", "chapter14.txt"));
        chapters.add(new ChapterInfo(15, "Sensory Pathways and the Somatic Nervous System", "chapter15.txt"));
        // The hyphen in Higher‐Order is the Unicode hyphen character, not the ASCII minus sign, so
        // a search typed with "-" does not match this title in the adapter's substring filter; the
        // same holds for chapter 27.
        chapters.add(new ChapterInfo(16, "The Autonomic Nervous System and Higher‐Order Functions", "chapter16.txt"));
        chapters.add(new ChapterInfo(17, "The Special Senses", "chapter17.txt"));
        chapters.add(new ChapterInfo(18, "The Endocrine System", "chapter18.txt"));
        chapters.add(new ChapterInfo(19, "Blood", "chapter19.txt"));
        chapters.add(new ChapterInfo(20, "The Heart", "chapter20.txt"));
        chapters.add(new ChapterInfo(21, "Blood Vessels and Circulation", "chapter21.txt"));
        chapters.add(new ChapterInfo(22, "The Lymphatic System and Immunity", "chapter22.txt"));
        chapters.add(new ChapterInfo(23, "The Respiratory System", "chapter23.txt"));
        chapters.add(new ChapterInfo(24, "The Digestive System", "chapter24.txt"));
        chapters.add(new ChapterInfo(25, "Metabolism, Nutrition, and Energetics", "chapter25.txt"));
        chapters.add(new ChapterInfo(26, "The Urinary System", "chapter26.txt"));
        chapters.add(new ChapterInfo(27, "Fluid, Electrolyte, and Acid‐Base Balance", "chapter27.txt"));
        chapters.add(new ChapterInfo(28, "The Reproductive System", "chapter28.txt"));
        chapters.add(new ChapterInfo(29, "Development and Inheritance", "chapter29.txt"));
        return chapters;
    }

}
