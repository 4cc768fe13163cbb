/*
 * Shows the chapter list from ChapterInfo.getChapters() through a FilterableCategoryListAdapter,
 * with a search box that filters it. The arguments choose the mode: the first key found among
 * is_solved_mcqs, is_quiz_mcqs and is_essay_questions sets the matching flag and the toolbar
 * title, and all three flags are passed to the adapter. onCreate enables the options menu so that
 * onCreateOptionsMenu can set up the search view, and onDestroyView hides the keyboard and
 * detaches the focus listener.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anatomy.mcqs.category.ChapterInfo;
import app.anatomy.mcqs.category.FilterableCategoryListAdapter;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.List;

public class McqCategoryFragment extends Fragment {

    public McqCategoryFragment() {
        // Required empty public constructor
    }

    public RecyclerView recyclerView;
    public FilterableCategoryListAdapter adapter;
    /**
     * At most one of these three flags is set, because the checks below form an else-if chain; all
     * stay false when there are no arguments or none of the three keys is present.
     */
    public boolean isSolvedMcqs;
    public boolean isQuizMcqs;
    public boolean isEssayQuestions;
    public SearchView searchView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_mcq_category, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_mcqs_category);

        if (getArguments() != null) {
            // Only the presence of a key counts, not its value; for example, is_solved_mcqs stored
            // as false still sets isSolvedMcqs. The casts require the host activity to be
            // MainActivity.
            if (getArguments().containsKey("is_solved_mcqs")) {
                isSolvedMcqs = true;
                ((MainActivity) getActivity()).toolbar.setTitle("Solved MCQs");
            } else if (getArguments().containsKey("is_quiz_mcqs")) {
                isQuizMcqs = true;
                ((MainActivity) getActivity()).toolbar.setTitle("Quiz Categories");
            } else if (getArguments().containsKey("is_essay_questions")) {
                isEssayQuestions = true;
                ((MainActivity) getActivity()).toolbar.setTitle("Essay Questions");
            }
        }
        List<ChapterInfo> list = ChapterInfo.getChapters();
        // The adapter is built here, in onCreateView, and the query listener set up in
        // onCreateOptionsMenu filters it.
        adapter = new FilterableCategoryListAdapter(list, isSolvedMcqs, isQuizMcqs, isEssayQuestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This method inflates no menu, so menu_search must already be in the menu passed in, or
        // findItem returns null.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        // The search view is expanded, made focusable and given focus at once, so the search box
        // is ready as soon as the menu appears.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    //reset the last keyword when the search view loses focus
                    searchView.setQuery("", false);
                    // The setQuery call above fires onQueryTextChange with an empty string, so the
                    // adapter filter is reset before focus is dropped.
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every change of the text, including the empty query set when the
                // search view loses focus.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard and detaches the focus listener once the view is gone, so the
        // listener no longer acts on the old view.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }
}
