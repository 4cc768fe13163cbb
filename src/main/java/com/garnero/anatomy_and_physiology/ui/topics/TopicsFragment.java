/*
 * Shows a scrolling list of topics for one chapter folder, named by the fragment's "path"
 * argument. After the layout is inflated, onViewCreated reads that argument and calls loadTopics.
 * loadTopics splits the path at its first slash, picks a hard-coded title list for the course
 * folder ("os" or "os2") and the chapter ("ch1/" to "ch12/"), and stores it in the topics field.
 * Each entry pairs a title with an HTML file path built under the chapter folder. onViewCreated
 * then gives the array to a TopicAdapter on a vertical RecyclerView; when nothing matched, only a
 * debug message is logged.
 */
package com.garnero.anatomy_and_physiology.ui.topics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.anatomy_and_physiology.R;

import app.common.util.FilePathUtils;
import app.quiz.topics.adapter.TopicAdapter;
import app.quiz.model.KeyValue;

/**
 * Fragment whose only state is the topics array. The array must be filled before the adapter is
 * built, which onViewCreated arranges by calling loadTopics first.
 */
public class TopicsFragment extends Fragment {
    /**
     * Written only by loadTopics and read by onViewCreated. It stays null until a path matches,
     * and loadTopics never clears it, so an unmatched path leaves whatever an earlier call on this
     * instance stored.
     */
    public KeyValue[] topics;

    /**
     * Only inflates the layout. List setup waits for onViewCreated, when the view tree exists and
     * findViewById can reach the recycler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. container is still passed so the root view's layout parameters are resolved
        // against it.
        return inflater.inflate(R.layout.fragment_topics, container, false);
    }

    /**
     * Runs after onCreateView returns. It needs an arguments bundle holding a "path" string that
     * contains a slash, such as "os/ch1", because getArguments() returns null when no bundle was
     * set and loadTopics dereferences the path.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Get the path of the topics fragment and load topics
        String path = getArguments().getString("path");
        // loadTopics fills topics synchronously, so the null check below already sees its result.
        loadTopics(path);

        // Null means no call to loadTopics on this instance has matched a known course and
        // chapter. In that case the recycler gets no adapter and shows nothing.
        if(topics != null) {

            // Assign adapter to recyclerview
            RecyclerView recyclerView = view.findViewById(R.id.recycler_view_topics);
            // The adapter is built over whichever array loadTopics last assigned.
            TopicAdapter topicAdapter = new TopicAdapter(topics);
            recyclerView.setAdapter(topicAdapter);
            // LinearLayoutManager's default orientation is vertical, so the items form a single
            // scrolling column.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

    /**
     * Chooses topics by two exact string matches: the course folder before the first '/', then the
     * chapter folder after it. A match assigns topics and returns at once, so the log line at the
     * end runs only on a miss. path must contain '/'; otherwise indexOf returns -1 and
     * substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public final void loadTopics(String path){
        // For "os2/ch3" this yields "os2", which matches only the second case and not "os". A path
        // that starts with '/' yields the empty string and falls to the outer default.
        String os_type = path.substring(0, path.indexOf('/'));
        // Message for an unknown course folder. The chapter-level default replaces it when the
        // course matches but the chapter does not.
        String logMessage = "No matching topics!";
        // A String switch compares with equals, so matching is exact and case-sensitive: "OS" is
        // not "os".
        switch(os_type) {

            // Course folder "os". Every entry's file path in this block is built from dir, so all
            // files point under this course's chapter folder.
            case "os": {
                // Chapter directory, e.g. "os/ch1/"
                String dir = FilePathUtils.concat(path, "/");
                // Takes everything after the first '/', trailing slash included, so a dir of
                // "os/ch1/" gives "ch1/". A deeper path such as "os/x/ch1/" gives "x/ch1/", which
                // no case matches.
                String sub_dir = dir.substring(dir.indexOf('/') + 1);
                // The case labels carry a trailing slash because sub_dir is cut from dir after the
                // "/" has been appended.
                switch (sub_dir) {
                    case "ch1/":
                        // Chapter 1 file names use only the entry index (os1 to os6). Later
                        // chapters put the chapter number before the index, as in os21 for chapter
                        // 2, entry 1.
                        topics = new KeyValue[]{
                                new KeyValue("What is operating system?", FilePathUtils.concat(dir, "os1.html")),
                                new KeyValue("Types of operating system", FilePathUtils.concat(dir, "os2.html")),
                                new KeyValue("Services of operating system", FilePathUtils.concat(dir, "os3.html")),
                                new KeyValue("What is System Call?", FilePathUtils.concat(dir, "os4.html")),
                                new KeyValue("Kernel", FilePathUtils.concat(dir, "os5.html")),
                                new KeyValue("Operating System Structure", FilePathUtils.concat(dir, "os6.html"))
                        };
                        // Returning here skips the outer break and the debug log, which run only
                        // for unmatched paths.
                        return;
                    case "ch2/":
                        // Each case builds a new array on every call, so a repeated call replaces
                        // topics rather than appending to it.
                        topics = new KeyValue[]{
                                new KeyValue("Introduction of process", FilePathUtils.concat(dir, "os21.html")),
                                new KeyValue("Process scheduling and scheduling queues", FilePathUtils.concat(dir, "os22.html")),
                                new KeyValue("Process Scheduler", FilePathUtils.concat(dir, "os23.html")),
                                new KeyValue("Operation on process", FilePathUtils.concat(dir, "os24.html")),
                                new KeyValue("The Fork() System Call", FilePathUtils.concat(dir, "os25.html")),
                                new KeyValue("Independent processes and cooperating processes", FilePathUtils.concat(dir, "os26.html")),
                                new KeyValue("Inter process communication (IPC)", FilePathUtils.concat(dir, "os27.html"))
                        };
                        return;
                    case "ch3/":
                        topics = new KeyValue[]{
                                new KeyValue("What is Thread?", FilePathUtils.concat(dir, "os31.html")),
                                new KeyValue("Benefits of Multithreading", FilePathUtils.concat(dir, "os32.html")),
                                new KeyValue("Process VS Thread", FilePathUtils.concat(dir, "os33.html")),
                                new KeyValue("User level thread VS Kernel level thread", FilePathUtils.concat(dir, "os34.html")),
                                new KeyValue("Difference b/w User level thread VS Kernel level thread", FilePathUtils.concat(dir, "os35.html")),
                                new KeyValue("Thread models", FilePathUtils.concat(dir, "os36.html")),
                                new KeyValue("Thread issues", FilePathUtils.concat(dir, "os37.html"))
                        };
                        return;
                    case "ch4/":
                        // The tenth entry is os410.html. File names are not zero-padded, so their
                        // length can vary within one chapter.
                        topics = new KeyValue[]{
                                new KeyValue("What is CPU scheduling?", FilePathUtils.concat(dir, "os41.html")),
                                new KeyValue("Scheduling criteria and time terms of scheduling algorithm", FilePathUtils.concat(dir, "os42.html")),
                                new KeyValue("Scheduling Algorithms", FilePathUtils.concat(dir, "os43.html")),
                                new KeyValue("Shortest Job First (SJF)", FilePathUtils.concat(dir, "os44.html")),
                                new KeyValue("Shortest Remaining Time First (SRTF)", FilePathUtils.concat(dir, "os45.html")),
                                new KeyValue("Priority Scheduling Algorithm", FilePathUtils.concat(dir, "os46.html")),
                                new KeyValue("Round Robin Scheduling", FilePathUtils.concat(dir, "os47.html")),
                                new KeyValue("Multilevel Queue Scheduling", FilePathUtils.concat(dir, "os48.html")),
                                new KeyValue("Highest Response Ratio Next (HRRN)", FilePathUtils.concat(dir, "os49.html")),
                                new KeyValue("Starvation and Aging", FilePathUtils.concat(dir, "os410.html"))
                        };
                        return;
                    case "ch5/":
                        topics = new KeyValue[]{
                                new KeyValue("Process Synchronization", FilePathUtils.concat(dir, "os51.html")),
                                new KeyValue("Synchronization Hardware", FilePathUtils.concat(dir, "os52.html")),
                                new KeyValue("Mutex Locks: Process Synchronization Tool", FilePathUtils.concat(dir, "os53.html")),
                                new KeyValue("Semaphores: Process Synchronization Tool", FilePathUtils.concat(dir, "os54.html")),
                                new KeyValue("Mutex VS Semaphore", FilePathUtils.concat(dir, "os55.html")),
                                new KeyValue("Classic Problems of Synchronization", FilePathUtils.concat(dir, "os56.html")),
                                new KeyValue("General Questions: Semaphore & Mutex", FilePathUtils.concat(dir, "os57.html"))
                        };
                        return;
                    case "ch6/":
                        topics = new KeyValue[]{
                                new KeyValue("Deadlock", FilePathUtils.concat(dir, "os61.html")),
                                new KeyValue("Resource Allocation Graph (RAG)", FilePathUtils.concat(dir, "os62.html")),
                                new KeyValue("Methods for Handling Deadlocks", FilePathUtils.concat(dir, "os63.html")),
                                new KeyValue("Bankers Algorithm", FilePathUtils.concat(dir, "os64.html")),
                                new KeyValue("Deadlock Detection", FilePathUtils.concat(dir, "os65.html"))
                        };
                        return;
                    case "ch7/":
                        topics = new KeyValue[]{
                                new KeyValue("Introduction to Memory Management", FilePathUtils.concat(dir, "os71.html")),
                                new KeyValue("Logical- Versus Physical-Address Space", FilePathUtils.concat(dir, "os72.html")),
                                new KeyValue("Swapping", FilePathUtils.concat(dir, "os73.html")),
                                new KeyValue("Contiguous Memory Allocation", FilePathUtils.concat(dir, "os74.html")),
                                new KeyValue("Fragmentation", FilePathUtils.concat(dir, "os75.html")),
                                new KeyValue("Segmentation", FilePathUtils.concat(dir, "os76.html")),
                                new KeyValue("Paging", FilePathUtils.concat(dir, "os77.html")),
                                new KeyValue("Multi-Level Paging", FilePathUtils.concat(dir, "os78.html"))
                        };
                        return;
                    case "ch8/":
                        topics = new KeyValue[]{
                                new KeyValue("Virtual Memory", FilePathUtils.concat(dir, "os81.html")),
                                new KeyValue("Demand Paging", FilePathUtils.concat(dir, "os82.html")),
                                new KeyValue("Comparison of different memory management techniques", FilePathUtils.concat(dir, "os83.html")),
                                new KeyValue("Page Replacement Algorithms", FilePathUtils.concat(dir, "os84.html")),
                                new KeyValue("Optimal Replacement Algorithm", FilePathUtils.concat(dir, "os85.html")),
                                new KeyValue("Least Recently Used", FilePathUtils.concat(dir, "os86.html")),
                                new KeyValue("Frame allocation", FilePathUtils.concat(dir, "os87.html"))
                        };
                        return;
                    case "ch9/":
                        // Both entries share the title "Directory Structures" and differ only in
                        // their HTML file, os91 and os92.
                        topics = new KeyValue[]{
                                new KeyValue("Directory Structures", FilePathUtils.concat(dir, "os91.html")),
                                new KeyValue("Directory Structures", FilePathUtils.concat(dir, "os92.html"))
                        };
                        return;
                    case "ch10/":
                        // Two-digit chapters put both digits before the index: chapter 10, entry 1
                        // is os101.html.
                        topics = new KeyValue[]{
                                new KeyValue("Input Output System", FilePathUtils.concat(dir, "os101.html")),
                                new KeyValue("Disk Interleaving",FilePathUtils.concat(dir, "os102.html") ),
                                new KeyValue("Disk Scheduling Algorithm", FilePathUtils.concat(dir, "os103.html")),
                                new KeyValue("Examples of Disk Scheduling Algorithms", FilePathUtils.concat(dir, "os104.html"))
                        };
                        return;
                    case "ch11/":
                        topics = new KeyValue[]{
                                new KeyValue("Computer Security", FilePathUtils.concat(dir, "os111.html")),
                                new KeyValue("Authentication", FilePathUtils.concat(dir, "os112.html")),
                                new KeyValue("One Time passwords", FilePathUtils.concat(dir, "os113.html")),
                                new KeyValue("Program Threats", FilePathUtils.concat(dir, "os114.html")),
                                new KeyValue("System Threats", FilePathUtils.concat(dir, "os115.html")),
                                new KeyValue("Computer Security Classifications", FilePathUtils.concat(dir, "os116.html"))
                        };
                        return;
                    case "ch12/":
                        topics = new KeyValue[]{
                                new KeyValue("Introduction to Linux", FilePathUtils.concat(dir, "os121.html")),
                                new KeyValue("Shell", FilePathUtils.concat(dir, "os122.html")),
                                new KeyValue("Linux Basic Commands", FilePathUtils.concat(dir, "os123.html")),
                                new KeyValue("DOS : Internal Commands", FilePathUtils.concat(dir, "os124.html")),
                                new KeyValue("DOS :External commands", FilePathUtils.concat(dir, "os125.html"))
                        };
                        return;
                    // Reached when the course is recognised but the chapter is not, for example
                    // "os/ch13/" or "os/CH1/". topics is left untouched.
                    default:
                        logMessage = "No matching sub-topics!";
                        break;
                }
                // Leaves the outer switch so the debug message is logged. Without this break,
                // control would fall through into the "os2" block and run its chapter switch on
                // the same sub_dir.
                break;
            }
            // Course folder "os2" repeats the same chapter titles and file names as "os". Because
            // each path is built from dir, these entries point under "os2/" instead.
            case "os2":{
                String dir = FilePathUtils.concat(path, "/");
                // Same split as in the "os" case: a dir of "os2/ch5/" gives "ch5/".
                String sub_dir = dir.substring(dir.indexOf('/') + 1);
                // This switch holds its own arrays, so changing a chapter list here does not
                // change the matching list under "os", and the reverse is also true.
                switch (sub_dir) {
                    case "ch1/":
                        topics = new KeyValue[]{
                                new KeyValue("What is operating system?", FilePathUtils.concat(dir, "os1.html")),
                                new KeyValue("Types of operating system", FilePathUtils.concat(dir, "os2.html")),
                                new KeyValue("Services of operating system", FilePathUtils.concat(dir, "os3.html")),
                                new KeyValue("What is System Call?", FilePathUtils.concat(dir, "os4.html")),
                                new KeyValue("Kernel", FilePathUtils.concat(dir, "os5.html")),
                                new KeyValue("Operating System Structure", FilePathUtils.concat(dir, "os6.html"))
                        };
                        return;
                    case "ch2/":
                        topics = new KeyValue[]{
                                new KeyValue("Introduction of process", FilePathUtils.concat(dir, "os21.html")),
                                new KeyValue("Process scheduling and scheduling queues", FilePathUtils.concat(dir, "os22.html")),
                                new KeyValue("Process Scheduler", FilePathUtils.concat(dir, "os23.html")),
                                new KeyValue("Operation on process", FilePathUtils.concat(dir, "os24.html")),
                                new KeyValue("The Fork() System Call", FilePathUtils.concat(dir, "os25.html")),
                                new KeyValue("Independent processes and cooperating processes", FilePathUtils.concat(dir, "os26.html")),
                                new KeyValue("Inter process communication (IPC)", FilePathUtils.concat(dir, "os27.html"))
                        };
                        return;
                    case "ch3/":
                        topics = new KeyValue[]{
                                new KeyValue("What is Thread?", FilePathUtils.concat(dir, "os31.html")),
                                new KeyValue("Benefits of Multithreading", FilePathUtils.concat(dir, "os32.html")),
                                new KeyValue("Process VS Thread", FilePathUtils.concat(dir, "os33.html")),
                                new KeyValue("User level thread VS Kernel level thread", FilePathUtils.concat(dir, "os34.html")),
                                new KeyValue("Difference b/w User level thread VS Kernel level thread", FilePathUtils.concat(dir, "os35.html")),
                                new KeyValue("Thread models", FilePathUtils.concat(dir, "os36.html")),
                                new KeyValue("Thread issues", FilePathUtils.concat(dir, "os37.html"))
                        };
                        return;
                    case "ch4/":
                        topics = new KeyValue[]{
                                new KeyValue("What is CPU scheduling?", FilePathUtils.concat(dir, "os41.html")),
                                new KeyValue("Scheduling criteria and time terms of scheduling algorithm", FilePathUtils.concat(dir, "os42.html")),
                                new KeyValue("Scheduling Algorithms", FilePathUtils.concat(dir, "os43.html")),
                                new KeyValue("Shortest Job First (SJF)", FilePathUtils.concat(dir, "os44.html")),
                                new KeyValue("Shortest Remaining Time First (SRTF)", FilePathUtils.concat(dir, "os45.html")),
                                new KeyValue("Priority Scheduling Algorithm", FilePathUtils.concat(dir, "os46.html")),
                                new KeyValue("Round Robin Scheduling", FilePathUtils.concat(dir, "os47.html")),
                                new KeyValue("Multilevel Queue Scheduling", FilePathUtils.concat(dir, "os48.html")),
                                new KeyValue("Highest Response Ratio Next (HRRN)", FilePathUtils.concat(dir, "os49.html")),
                                new KeyValue("Starvation and Aging", FilePathUtils.concat(dir, "os410.html"))
                        };
                        return;
                    case "ch5/":
                        topics = new KeyValue[]{
                                new KeyValue("Process Synchronization", FilePathUtils.concat(dir, "os51.html")),
                                new KeyValue("Synchronization Hardware", FilePathUtils.concat(dir, "os52.html")),
                                new KeyValue("Mutex Locks: Process Synchronization Tool", FilePathUtils.concat(dir, "os53.html")),
                                new KeyValue("Semaphores: Process Synchronization Tool", FilePathUtils.concat(dir, "os54.html")),
                                new KeyValue("Mutex VS Semaphore", FilePathUtils.concat(dir, "os55.html")),
                                new KeyValue("Classic Problems of Synchronization", FilePathUtils.concat(dir, "os56.html")),
                                new KeyValue("General Questions: Semaphore & Mutex", FilePathUtils.concat(dir, "os57.html"))
                        };
                        return;
                    case "ch6/":
                        topics = new KeyValue[]{
                                new KeyValue("Deadlock", FilePathUtils.concat(dir, "os61.html")),
                                new KeyValue("Resource Allocation Graph (RAG)", FilePathUtils.concat(dir, "os62.html")),
                                new KeyValue("Methods for Handling Deadlocks", FilePathUtils.concat(dir, "os63.html")),
                                new KeyValue("Bankers Algorithm", FilePathUtils.concat(dir, "os64.html")),
                                new KeyValue("Deadlock Detection", FilePathUtils.concat(dir, "os65.html"))
                        };
                        return;
                    case "ch7/":
                        topics = new KeyValue[]{
                                new KeyValue("Introduction to Memory Management", FilePathUtils.concat(dir, "os71.html")),
                                new KeyValue("Logical- Versus Physical-Address Space", FilePathUtils.concat(dir, "os72.html")),
                                new KeyValue("Swapping", FilePathUtils.concat(dir, "os73.html")),
                                new KeyValue("Contiguous Memory Allocation", FilePathUtils.concat(dir, "os74.html")),
                                new KeyValue("Fragmentation", FilePathUtils.concat(dir, "os75.html")),
                                new KeyValue("Segmentation", FilePathUtils.concat(dir, "os76.html")),
                                new KeyValue("Paging", FilePathUtils.concat(dir, "os77.html")),
                                new KeyValue("Multi-Level Paging", FilePathUtils.concat(dir, "os78.html"))
                        };
                        return;
                    case "ch8/":
                        topics = new KeyValue[]{
                                new KeyValue("Virtual Memory", FilePathUtils.concat(dir, "os81.html")),
                                new KeyValue("Demand Paging", FilePathUtils.concat(dir, "os82.html")),
                                new KeyValue("Comparison of different memory management techniques", FilePathUtils.concat(dir, "os83.html")),
                                new KeyValue("Page Replacement Algorithms", FilePathUtils.concat(dir, "os84.html")),
                                new KeyValue("Optimal Replacement Algorithm", FilePathUtils.concat(dir, "os85.html")),
                                new KeyValue("Least Recently Used", FilePathUtils.concat(dir, "os86.html")),
                                new KeyValue("Frame allocation", FilePathUtils.concat(dir, "os87.html"))
                        };
                        return;
                    case "ch9/":
                        topics = new KeyValue[]{
                                new KeyValue("Directory Structures", FilePathUtils.concat(dir, "os91.html")),
                                new KeyValue("Directory Structures", FilePathUtils.concat(dir, "os92.html"))
                        };
                        return;
                    case "ch10/":
                        topics = new KeyValue[]{
                                new KeyValue("Input Output System", FilePathUtils.concat(dir, "os101.html")),
                                new KeyValue("Disk Interleaving",FilePathUtils.concat(dir, "os102.html") ),
                                new KeyValue("Disk Scheduling Algorithm", FilePathUtils.concat(dir, "os103.html")),
                                new KeyValue("Examples of Disk Scheduling Algorithms", FilePathUtils.concat(dir, "os104.html"))
                        };
                        return;
                    case "ch11/":
                        topics = new KeyValue[]{
                                new KeyValue("Computer Security", FilePathUtils.concat(dir, "os111.html")),
                                new KeyValue("Authentication", FilePathUtils.concat(dir, "os112.html")),
                                new KeyValue("One Time passwords", FilePathUtils.concat(dir, "os113.html")),
                                new KeyValue("Program Threats", FilePathUtils.concat(dir, "os114.html")),
                                new KeyValue("System Threats", FilePathUtils.concat(dir, "os115.html")),
                                new KeyValue("Computer Security Classifications", FilePathUtils.concat(dir, "os116.html"))
                        };
                        return;
                    case "ch12/":
                        topics = new KeyValue[]{
                                new KeyValue("Introduction to Linux", FilePathUtils.concat(dir, "os121.html")),
                                new KeyValue("Shell", FilePathUtils.concat(dir, "os122.html")),
                                new KeyValue("Linux Basic Commands", FilePathUtils.concat(dir, "os123.html")),
                                new KeyValue("DOS : Internal Commands", FilePathUtils.concat(dir, "os124.html")),
                                new KeyValue("DOS :External commands", FilePathUtils.concat(dir, "os125.html"))
                        };
                        return;
                    // Same miss handling as in the "os" branch: topics keeps its earlier value and
                    // only the log message changes.
                    default:
                        logMessage = "No matching sub-topics!";
                        break;
                }
                // Without this break, control would fall into the outer default, which also only
                // breaks. The result would be the same log call.
                break;
            }
            // Any course folder other than exactly "os" or "os2", including upper-case variants,
            // keeps the "No matching topics!" message.
            default:
                break;
        }
        // Reached only on a miss, because every matching case returns earlier; the message is
        // logged at debug level under the tag "TopicsFragment". Nothing is thrown here, so
        // onViewCreated can only notice a miss through topics still being null.
        Log.d("TopicsFragment", logMessage);
    }
}
