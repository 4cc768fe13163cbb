/*
 * Shows the user's favorite glossary words, with a search field in the options menu and a bottom
 * navigation bar. When the view is created, it asks the view model for a list and attaches a
 * FavoriteWordsObserver. That observer reads this fragment's public fields (binding,
 * favoriteWords, searchFocused, viewModel) and hands the list to a background loading task. The
 * static loader decrypts glossary entries from a packaged asset into the glossaries field. Search
 * text filters through adapter once it is set, and the focus listener keeps searchFocused in step
 * with the field so the observer can skip reloads during a search.
 */
package com.garnero.anatomy_and_physiology.favorite_words;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.lifecycle.ViewModelProvider;

import app.binding.MainBinding;
import app.crypto.DesKeys;
import app.favorite.view.GlossaryAdapter;
import app.favorite.viewmodel.FavoriteWordsViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.glossary.Glossary;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Lists favorite glossary words, with a search box in the options menu. favoriteWords is cleared
 * in onDestroy, and the observer clears it again before each reload.
 */
public class FavoriteWordsFragment extends Fragment {
    /**
     * Mode that FavoriteWordsObserver passes to selectList when it unregisters itself;
     * loadFavorites is called with 1 in this class.
     */
    public static final int DEFAULT_MODE = 0;
    public MainBinding binding;
    public List<Glossary> glossaries;
    public GlossaryAdapter adapter;
    public List<Glossary> favoriteWords;
    public FavoriteWordsViewModel viewModel;
    public SearchView searchView;
    public Handler handler;
    /**
     * True while the search field holds focus, and FavoriteWordsObserver skips reloading while it
     * is set. The focus listener below is the only code here that changes it.
     */
    public boolean searchFocused;
    public Map<String, Integer> favorites;
    /**
     * Kept so onResume can reattach the same listener that onPause removes; null until
     * onCreateOptionsMenu has run.
     */
    public View.OnFocusChangeListener focusListener;

    public FavoriteWordsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_words, container, false);
        binding = MainBinding.bind(view);
        // navigationListener is a field initializer, so it is already set when the view is
        // created.
        binding.bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        glossaries = new ArrayList<>();
        favoriteWords = new ArrayList<>();
        handler = new Handler();
        // Loads the flag-1 list at once, the same list that the bottom navigation's action_global
        // item reloads.
        loadFavorites(1);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        favoriteWords.clear();
    }

    /**
     * Reads a serialized List of SealedObject from the glossary_2/ assets, decrypts each with a
     * DES cipher keyed by DesKeys, and stores the result in the given fragment's glossaries. The
     * fragment must be attached, since assets are reached through getActivity(). Any exception is
     * printed and swallowed.
     */
    public static void loadGlossaryFile(FavoriteWordsFragment fragment, String filename) {
        try {
            InputStream is;
            AssetManager assetManager = fragment.getActivity().getAssets();
            is = assetManager.open("glossary_2/" + filename);
            ObjectInputStream objectInputStream = new ObjectInputStream(is);
            List<SealedObject> encGlossaries = (List<SealedObject>) objectInputStream.readObject();
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            List<Glossary> glossaries = new ArrayList<>();
            for (SealedObject encGlossary : encGlossaries) {
                glossaries.add((Glossary) encGlossary.getObject(desCipher));
            }
            // Assigned only after every entry decrypts, so a failure part way through leaves the
            // previous glossaries list in place.
            fragment.glossaries = glossaries;
            objectInputStream.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadFavorites(int flag) {
        binding.progressBar.setVisibility(View.VISIBLE);
        // Each call registers a new FavoriteWordsObserver bound to the view lifecycle, so LiveData
        // stops delivering to it once the view is destroyed.
        viewModel.selectList(flag).observe(getViewLifecycleOwner(), new FavoriteWordsObserver(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and detaches the focus listener while paused, so focus changes then
        // do not flip searchFocused or reach the interstitial call; onResume reattaches it.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The focus listener removed in onPause is set again.
        if (searchView != null) {
            searchView.setOnQueryTextFocusChangeListener(focusListener);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being added twice when the menu is created again.
        menu.clear();
        inflater.inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);
        searchView = (SearchView) item.getActionView();
        //expand the searchview
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The lambda is stored in focusListener as it is registered, so onResume can reattach it.
        // On focus loss it also casts the host to MainActivity for the interstitial call, so the
        // host must be that activity.
        searchView.setOnQueryTextFocusChangeListener(focusListener = (view, hasFocus) -> {
            if (hasFocus) {
                searchFocused = true;
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchView, 0);
                }
            } else {
                searchFocused = false;
                // Setting an empty query also reaches onQueryTextChange, so the adapter filter
                // resets to the full list.
                searchView.setQuery("", false);
                searchView.clearFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
                ((MainActivity) getActivity()).showInterstitialIfDue();
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Nothing is filtered until adapter is set; returning false leaves SearchView's
                // own handling in place.
                if (adapter != null) adapter.filter.filter(newText);
                return false;
            }
        });
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
        // Only action_global is handled: it reloads list 1 and returns true so the item shows as
        // selected. Any other id returns false, and the selection does not change.
        switch (item.getItemId()) {
            case R.id.action_global:
                loadFavorites(1);
                return true;
        }

        return false;
    };
}
