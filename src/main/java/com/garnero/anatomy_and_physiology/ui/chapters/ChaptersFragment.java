/*
 * Builds the chapter list screen from a "path" argument. For the one known value, "dat", it fills
 * an array of fourteen ScoreRecord entries; each entry pairs a chapter title, an icon drawable and
 * an HTML path under "dat/". That array goes to a ChapterAdapter on a RecyclerView with a linear
 * layout. For any other value only a debug log is written, and the list gets no adapter.
 */
package com.garnero.anatomy_and_physiology.ui.chapters;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChapterAdapter;
import app.quiz.model.ScoreRecord;
import com.garnero.anatomy_and_physiology.R;

/**
 * A Chapters fragment containing a list of chapters, which contain notes.
 */
public class ChaptersFragment extends Fragment {

    /**
     * Holds the entries the list shows, in display order. It stays null until a known path fills
     * it, and the null check before the adapter setup depends on that.
     */
    public ScoreRecord[] chapters;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // inflate the current view
        View rootView = inflater.inflate(R.layout.fragment_chapters, container, false);

        // The arguments must hold a non-null "path" string, because a switch on a null String
        // throws NullPointerException before any case is tested.
        String path = getArguments().getString("path");
        switch (path) {
            case "dat":
                // The directory prefix comes from the matched key, so every entry path reads like
                // "dat/datch3.html". That relative path is the third constructor argument of each
                // record.
                String chapterDir = path + "/";
                // Array order is list order: chapter N sits at index N-1 with file "datchN.html",
                // running from "datch1.html" to "datch14.html".
                chapters = new ScoreRecord[]{
                        new ScoreRecord(
                                "Introduction to DBMS",
                                R.drawable.ic_one,
                                chapterDir + "datch1.html"
                        ),
                        new ScoreRecord(
                                "Types of DBMS",
                                R.drawable.ic_two,
                                chapterDir + "datch2.html"
                        ),
                        new ScoreRecord(
                                "Data Models",
                                R.drawable.ic_three,
                                chapterDir + "datch3.html"
                        ),
                        new ScoreRecord(
                                "Relational Database Model",
                                R.drawable.ic_four,
                                chapterDir + "datch4.html"
                        ),
                        new ScoreRecord(
                                "Entity Relationship Modeling",
                                R.drawable.five,
                                chapterDir + "datch5.html"
                        ),
                        new ScoreRecord(
                                "Normalization of Database Tables",
                                R.drawable.ic_six,
                                chapterDir + "datch6.html"
                        ),
                        new ScoreRecord(
                                "Structured Query Language (SQL)",
                                R.drawable.ic_seven,
                                chapterDir + "datch7.html"
                        ),
                        new ScoreRecord(
                                "Database Design",
                                R.drawable.ic_eight,
                                chapterDir + "datch8.html"
                        ),
                        new ScoreRecord(
                                "Transaction Management & Concurrency Control",
                                R.drawable.ic_nine,
                                chapterDir + "datch9.html"
                        ),
                        new ScoreRecord(
                                "Database Performance & Query Optimization",
                                R.drawable.ic_ten,
                                chapterDir + "datch10.html"
                        ),
                        new ScoreRecord(
                                "Distributed Database Management Systems",
                                R.drawable.ic_eleven,
                                chapterDir + "datch11.html"
                        ),
                        new ScoreRecord(
                                "Business Intelligence & Data Warehouses",
                                R.drawable.ic_twelve,
                                chapterDir + "datch12.html"
                        ),
                        new ScoreRecord(
                                "Database Connectivity & Web Technologies",
                                R.drawable.ic_thirteen,
                                chapterDir + "datch13.html"
                        ),
                        new ScoreRecord(
                                "Database Administration & Security",
                                R.drawable.ic_fourteen,
                                chapterDir + "datch14.html"
                        ),
                };
                break;
            default:
                // No array is created here, so on a first creation chapters is still null. The
                // adapter block below is then skipped, leaving the inflated view with an empty
                // list.
                Log.d("ChaptersFragment", "No matching chapters!");

        }

        // create the adapter
        if (chapters != null) {

            // get the view in question
            final RecyclerView chaptersList = rootView.findViewById(R.id.recycler_view_chapters);
            // The adapter receives the array built in the switch above and supplies one list row
            // per chapter entry.
            chaptersList.setAdapter(new ChapterAdapter(chapters));
            // A LinearLayoutManager built without an orientation argument lays items out
            // vertically, one chapter per row, using the host activity as context.
            chaptersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // and we return the inflated view
        return rootView;
    }
}
