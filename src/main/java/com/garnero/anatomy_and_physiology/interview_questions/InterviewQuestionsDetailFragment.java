/*
 * Lists interview questions decrypted from a packaged asset, or important questions when the
 * arguments ask for them, with a search field in the options menu. onCreate reads whether only
 * favorites are shown. onCreateView picks the asset, loads it through loadQuestions into
 * questions, and builds a FavoriteQuestionsAdapter unless favorites-only mode has no saved
 * favorites. Search text goes to the adapter's filter, and the focus listener clears the query and
 * keyboard when the field loses focus.
 */
package com.garnero.anatomy_and_physiology.interview_questions;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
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

import app.crypto.DesKeys;
import app.interview.ui.FavoriteQuestionsAdapter;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class InterviewQuestionsDetailFragment extends Fragment {
    public List<InterviewQuestion> questions;
    /** The adapter for the interview list.*/
    public FavoriteQuestionsAdapter adapter;
    /** Will be true if isFavorite flag is set.*/
    public boolean favoritesOnly;
    public SearchView searchView;
    public RecyclerView recyclerView;

    public InterviewQuestionsDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        if (args != null) {
            // Stays false when there are no arguments or the key is missing, and then the adapter
            // is built in full-list mode.
            favoritesOnly = args.getBoolean("is_favorite_question", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interview_question_detail, container, false);
        recyclerView = view.findViewById(R.id.recycler_useful_questions_detail);
        // Starts as an empty list, which stays in place if loadQuestions fails.
        questions = new ArrayList<>();
        String file = "interview_qs_2/interview_qs.txt";

        //for important questions
        Bundle arguments = getArguments();
        // Only the key's presence matters, not its value. The cast requires the host to be
        // MainActivity.
        if (arguments != null && arguments.containsKey("important_questions")) {
            ((MainActivity) getActivity()).toolbar.setTitle("Important Questions");
            file = "imp_questions_2/imp_questions.txt";
        }
        loadQuestions(file);


        if (questions == null) {
            Log.i("UsefulQuestionsDetailFr", "onCreateView: interviewQuestionsList is null");
        } else {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("favorite_questions", Context.MODE_PRIVATE);
            // The count comes from the favorite_questions preferences, and a missing count reads
            // as 0. For example, favorites-only with a count of 0 shows the empty view and leaves
            // adapter null, while a count of 3, or full-list mode, builds the adapter.
            if (favoritesOnly && sharedPreferences.getInt("total_fav_questions", 0) == 0) {
                view.findViewById(R.id.empty_view_questions).setVisibility(View.VISIBLE);
            } else {
                adapter = new FavoriteQuestionsAdapter(getActivity(), questions, favoritesOnly);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapter may still be null here, which leaves the list empty behind the empty view.
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and removes the focus listener, so focus changes while paused no
        // longer clear the query.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    /**
     * Opens the asset at the given path, reads a serialized List of SealedObject, decrypts each
     * with a DES cipher keyed by DesKeys, and replaces questions. getContext() must be non-null,
     * so call it only while attached. Exceptions are printed and swallowed.
     */
    public final void loadQuestions(String file) {
        try {
            InputStream is;
            AssetManager assetManager = getContext().getAssets();
            is = assetManager.open(file);
            ObjectInputStream objectInputStream = new ObjectInputStream(is);
            List<SealedObject> encQuestions = (List<SealedObject>) objectInputStream.readObject();
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());

            List<InterviewQuestion> loaded = new ArrayList<>();
            for (SealedObject encQuestion : encQuestions) {
                loaded.add((InterviewQuestion) encQuestion.getObject(desCipher));
            }
            // Replaced only after every item decrypts, so a failure leaves the earlier list.
            this.questions = loaded;

            objectInputStream.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Expects the menu to already hold menu_search, since nothing is inflated here; findItem
        // would return null otherwise.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");

        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchView, 0);
                }
            } else {
                // An empty query also passes through onQueryTextChange, which resets the adapter
                // filter.
                searchView.setQuery("", false);
                searchView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps SearchView's default submit handling; filtering happens as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // no adapter exists when the favorites list is empty
                if (adapter != null) {
                    adapter.filter.filter(newText);
                }
                return false;
            }
        });
    }
}
