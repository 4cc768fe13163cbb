/*
 * Shows every question the user has marked as favourite, gathered from all chapters, in one
 * searchable list. onCreate builds the QuizViewModel and turns on the options menu before
 * onCreateView observes the view model's favourites. The first non-empty list is turned into
 * favoriteKeys. For each chapter with at least one matching favourite, readAssets decrypts that
 * chapter's asset file into allMcqs, and the questions that match are appended to favoriteMcqs,
 * which backs the adapter. An empty or null list instead shows a dialog that leads back to the
 * MCQs screen, and the search box in the options menu filters the adapter once the adapter exists.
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
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.anatomy.mcqs.category.ChapterFileNameFunction;
import app.anatomy.mcqs.category.ChapterInfo;
import app.anatomy.mcqs.category.ChapterMatchPredicate;
import app.anatomy.mcqs.category.FavoriteChapterPredicate;
import app.anatomy.mcqs.category.FilterableMcqAdapter;
import app.anatomy.mcqs.category.McqKeyFunction;
import app.anatomy.mcqs.category.McqQuestionConsumer;
import app.anatomy.mcqs.category.QuizViewModel;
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

public class AllFavoriteMcqsFragment extends Fragment {
    /**
     * Holds the questions of the chapter most recently read by readAssets; each successful read
     * replaces the whole list, so it holds one chapter at a time.
     */
    public List<McqQuestion> allMcqs;
    /**
     * Collects favourite questions across chapters, in the order ChapterInfo.getChapters() returns
     * them; this is the list passed to the adapter.
     */
    public List<McqQuestion> favoriteMcqs;
    public QuizViewModel viewModel;
    public FilterableMcqAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Built from the favourite records, with keys from McqKeyFunction and values from
     * ChapterFileNameFunction; it stays null until the first non-empty favourites list arrives.
     */
    public Map<String, Integer> favoriteKeys;
    /**
     * Kept so onDestroyView can hide the keyboard and detach the focus listener; it is null if the
     * options menu was never created.
     */
    public SearchView searchView;

    /**
     * The favourites observer; FavoriteChapterPredicate reads the fragment's favoriteKeys through it.
     */
    public abstract class FavoritesObserver implements Observer<List<WordRecord>> {
        public final AllFavoriteMcqsFragment fragment = AllFavoriteMcqsFragment.this;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_all_favorite_mcqs, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_all_favorite_mcqs);
        allMcqs = new ArrayList<>();
        favoriteMcqs = new ArrayList<>();

        // onCreate has already set viewModel, because the fragment lifecycle runs onCreate before
        // onCreateView. Observing with the view lifecycle owner stops delivery once the view is
        // destroyed.
        viewModel.getFavorites().observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<WordRecord> favorites) {
                if (favorites != null && favorites.size() > 0) {
                    favoriteKeys = new HashMap<>();
                    if (favorites.size() > 0) {
                        // Collectors.toMap throws IllegalStateException if two favourite records
                        // give the same McqKeyFunction key, so each record must map to a distinct
                        // key.
                        favoriteKeys = (Map) favorites.stream().
                                collect(Collectors.toMap(McqKeyFunction.INSTANCE, ChapterFileNameFunction.INSTANCE));
                    }
                    ArrayList<ChapterInfo> chapterInfos = (ArrayList<ChapterInfo>) ChapterInfo.getChapters();
                    for (ChapterInfo chapter : chapterInfos) {
                        List<WordRecord> favoriteMcqsFound = new ArrayList<>();
                        List<McqQuestion> favoriteChapterMcqs = new ArrayList<>();
                        // limit(1) stops at the first favourite that ChapterMatchPredicate accepts
                        // for this chapter; only whether one exists matters, because that decides
                        // whether this chapter's file is decrypted at all.
                        favoriteMcqsFound = favorites.stream()
                                .filter(new ChapterMatchPredicate(chapter))
                                .limit(1)
                                .collect(Collectors.toList());

                        if (favoriteMcqsFound.size() > 0) {
                            // readAssets replaces allMcqs with this chapter's questions, so the
                            // filter below sees only this chapter. Example: favourites in two
                            // chapters cause two reads, and favoriteMcqs ends with the first
                            // chapter's matches followed by the second's.
                            readAssets("mcqs_2/" + chapter.fileName);
                            favoriteChapterMcqs = allMcqs.stream()
                                    .filter(new FavoriteChapterPredicate(this, chapter))
                                    .collect(Collectors.toList());
                            // Each matched question is passed to McqQuestionConsumer before the
                            // chapter's matches are appended.
                            favoriteChapterMcqs.stream().forEach(McqQuestionConsumer.INSTANCE);
                            favoriteMcqs.addAll(favoriteChapterMcqs);
                        }
                    }
                    // The adapter is created only after every chapter has been processed, so it
                    // receives the complete list together with the view model.
                    adapter = new FilterableMcqAdapter(getActivity(), favoriteMcqs, viewModel);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    // Removing the observer makes the list build only once; later changes to the
                    // favourites cannot append the same questions to favoriteMcqs again.
                    viewModel.getFavorites().removeObserver(this);
                } else {
                    // non-cancelable dialog that leads back to the MCQs screen
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("No favorite mcqs found!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("ok", (dialog, which) -> {
                        // popUpTo with inclusive set to true pops the back stack down to and
                        // including the existing mcqsFragment entry and then opens a new one, so
                        // Back does not return to this empty screen.
                        Navigation.findNavController(v).navigate(R.id.mcqsFragment, null
                                , new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, true).build());
                    });
                    // The observer stays registered on this branch, so a later non-empty delivery
                    // still builds the list while the view exists.
                    builder.create().show();
                }
            }
        });
        return v;
    }

    // Decrypts the question list of one asset file into allMcqs; on failure allMcqs stays as it was
    @SuppressWarnings("unchecked")
    private void readAssets(String path) {
        // The asset holds a serialized List of SealedObject. Each element is unsealed with one DES
        // cipher, set up for decryption with DesKeys.getKey(), which gives one McqQuestion per
        // element in file order.
        try {
            InputStream inputStream = getContext().getAssets().open(path);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            ArrayList<McqQuestion> mcqs = new ArrayList<>();
            for (SealedObject sealedObject : sealedObjects) {
                mcqs.add((McqQuestion) sealedObject.getObject(cipher));
            }
            // allMcqs is assigned only after every element has decrypted, so a partial list is
            // never published.
            allMcqs = mcqs;
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // Any exception, such as a missing asset, a wrong key or an element that is not an
            // McqQuestion, is only printed; the caller then goes on with whatever allMcqs already
            // held.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu would not be called for this fragment.
        this.setHasOptionsMenu(true);
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // rather than its view.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This method inflates no menu, so menu_search must already be in the menu passed in;
        // otherwise findItem returns null and setVisible throws.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        // The search view is expanded, made focusable and given focus right away, so the search
        // box is open and ready as soon as the menu appears.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // IME_ACTION_DONE makes the keyboard's action key read Done; submitting does nothing
        // extra, because onQueryTextSubmit returns false.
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
                    // setQuery above fires onQueryTextChange with an empty string, so the adapter
                    // filter is reset as well before focus is dropped.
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
                // Returning false leaves submission to the SearchView's default handling; all
                // filtering happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is assigned only when favourites exist, so a query typed before that
                // is not applied.
                if (adapter != null) adapter.filter.filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view goes away, the keyboard is hidden and the focus listener is detached, so
        // the listener no longer runs for the old view.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }


}
