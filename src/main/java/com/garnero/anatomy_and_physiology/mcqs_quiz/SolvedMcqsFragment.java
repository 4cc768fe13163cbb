/*
 * Lists one chapter's solved questions with a search box that filters them. onCreate turns on the
 * options menu and gets a fragment-scoped view model; onCreateView reads the category and chapter
 * file from the arguments, loads a serialized list of sealed objects from assets and decrypts each
 * with a DES cipher into a question. It then observes the category's favourites once, lets
 * SolvedMcqFilter and MarkReviewedConsumer act on the matching questions, builds the adapter and
 * stops observing. The search view's text drives the adapter's filter, its focus changes show or
 * hide the keyboard, and onDestroyView hides the keyboard and detaches the focus listener.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.anatomy.mcqs.category.ExtractEntryId;
import app.anatomy.mcqs.category.ExtractRecordId;
import app.anatomy.mcqs.category.MarkReviewedConsumer;
import app.anatomy.mcqs.category.QuizViewModel;
import app.anatomy.mcqs.category.SolvedMcqAdapter;
import app.anatomy.mcqs.category.SolvedMcqFilter;
import app.crypto.DesKeys;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class SolvedMcqsFragment extends Fragment {

    public RecyclerView recyclerView;
    public SolvedMcqAdapter adapter;
    public List<McqQuestion> questions;
    public String chapterFileName;
    public QuizViewModel viewModel;
    public int categoryId;
    /**
     * Keys come from ExtractEntryId and values from ExtractRecordId, applied to each favourite
     * record.
     */
    public Map<Integer, Integer> favoriteIds;
    /**
     * Set only in onCreateOptionsMenu, so it can still be null when onDestroyView runs, hence the
     * check there.
     */
    public SearchView searchView;

    /**
     * The favourites observer; SolvedMcqFilter reads the fragment's favoriteIds through it.
     */
    public abstract class SolvedObserver implements Observer<List<WordRecord>> {
        public final SolvedMcqsFragment fragment = SolvedMcqsFragment.this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_solved_mcqs, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_solved_mcqs);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Defaults to 0 when the argument is absent.
            categoryId = bundle.getInt("category_id", 0);
            chapterFileName = bundle.getString("mcq_chapter_file_name");
        } else {
            chapterFileName = "";
        }

        String assetFilePath = "mcqs_2/" + chapterFileName;
        try {
            InputStream is = getContext().getAssets().open(assetFilePath);
            ObjectInputStream ois = new ObjectInputStream(is);
            // Unchecked cast: the asset must hold a serialized List of SealedObject.
            List<SealedObject> sealedObjects = (List<SealedObject>) ois.readObject();
            Cipher desCipher = Cipher.getInstance("DES");
            // One cipher is set up once in decrypt mode and reused for every sealed object.
            desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            // Decrypt the data
            List<McqQuestion> questionList = new ArrayList<>();
            for (SealedObject sealedObject : sealedObjects) {
                questionList.add((McqQuestion) sealedObject.getObject(desCipher));
            }
            // Assigned only after every element decrypts, so a failure partway leaves questions
            // unchanged rather than partly filled.
            questions = questionList;
            ois.close();
            is.close();
        } catch (Exception e) {
            // Any failure in the load (missing asset, bad class or key) is only printed, and the
            // method carries on.
            e.printStackTrace();
        }

        // Reset to an empty map before observing, so the size check in the observer is false until
        // favourites arrive.
        favoriteIds = new HashMap<>();

        // Tied to the view lifecycle, so delivery stops when the view is destroyed.
        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(), new SolvedObserver() {
            @Override
            public void onChanged(List<WordRecord> favorites) {
                if (favorites != null && favorites.size() > 0) {
                    // Collectors.toMap throws IllegalStateException if two favourites yield the
                    // same key; on an empty or null list the previous map is kept.
                    favoriteIds = (Map) favorites.stream().collect(Collectors.toMap(ExtractEntryId.INSTANCE, ExtractRecordId.INSTANCE));
                }
                if (favoriteIds != null && favoriteIds.size() > 0) {
                    // Only questions accepted by SolvedMcqFilter, which reads favoriteIds through
                    // this observer, reach MarkReviewedConsumer.
                    questions.stream()
                            .filter(new SolvedMcqFilter(this))
                            .forEach(MarkReviewedConsumer.INSTANCE);
                }

                // The adapter is built only here, after the first favourites delivery, from the
                // questions as modified above.
                adapter = new SolvedMcqAdapter(getActivity(), questions, viewModel);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);

                // The observer removes itself after its first call, so later changes to favourites
                // do not rebuild the list.
                viewModel.getFavoritesByCategory(categoryId).removeObserver(this);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // hide the keyboard and detach the focus listener
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Detaches the listener so it no longer reacts to focus changes once the view is gone.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        // Scoped to this fragment, so it lasts as long as the fragment rather than the activity.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(
            Menu menu,
            MenuInflater inflater
    ) {

        // Nothing is inflated here; the menu must already hold R.id.menu_search, which is only
        // made visible.
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        searchView = (SearchView) menuItem.getActionView();
        // Opens the search field expanded and focused at once instead of as an icon.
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
                    // Show the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // clear the focus first and then hide the keyboard
                    searchView.setQuery("", false);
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
            public boolean onQueryTextSubmit(
                    String s
            ) {
                // Returning false leaves the SearchView to run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(
                    String newText
            ) {
                // Every text change, keystroke by keystroke, is passed to the adapter's filter.
                adapter.filter.filter(newText);
                return false;
            }
        });

    }

}
