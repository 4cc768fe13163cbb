/*
 * Shows one page of a letter-indexed glossary with favorite marks and a search field. onCreateView
 * reads the page's 0-based position from its arguments and loads that letter's entries into
 * glossaries through loadLetter and loadGlossaryFile. It then waits for the favorites list from
 * FavoriteWordsViewModel before building the GlossaryAdapter. The search field in the options menu
 * reloads glossaries when the first typed character picks a different letter, rebuilds the adapter
 * and passes the text to the adapter's filter. These callbacks share selectedLetter, glossaries,
 * favorites and glossaryAdapter, and onPause and onResume detach and reattach the search focus
 * listener.
 */
package app.favorite.view;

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

import app.crypto.DesKeys;
import app.data.model.FavoriteWord;
import app.favorite.viewmodel.FavoriteWordsViewModel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.glossary.Glossary;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class GlossaryFragment extends Fragment {

    /**
     * Entries of the letter currently loaded. loadLetter replaces the whole list rather than
     * changing it in place, so an adapter built earlier keeps the list it was given.
     */
    public List<Glossary> glossaries;
    public RecyclerView recyclerView;
    public GlossaryAdapter glossaryAdapter;
    /**
     * First character of the search that chose the loaded list: -1 until a letter is typed, 0
     * after a digit, and otherwise the lowercase character's code, e.g. 98 after 'b'. Comparing
     * against it keeps the file from being reread on every keystroke.
     */
    public int selectedLetter = -1;
    /**
     * Favorite words keyed by WordKeyFunction and valued by WordIdFunction, handed to each new
     * GlossaryAdapter.
     */
    public Map<String, Integer> favorites;
    public FavoriteWordsViewModel viewModel;
    public SearchView searchView;
    /**
     * Kept so that onResume can set the same listener again after onPause removes it.
     */
    public View.OnFocusChangeListener focusListener;

    /**
     * Load a specific letter of glossary e.g., when user search 'b...' then this will load 'b_gl'
     *
     * @param position starts from 1
     */
    public final void loadLetter(int position) {
        // Positions 1 to 26 map to the files for 'a' to 'z'. Any other value, including 0 for a
        // digit search, replaces the list with a placeholder entry instead of loading a file.
        switch (position) {
            case 1:
                loadGlossaryFile("glossary_2/a_gl.txt");
                break;
            case 2:
                loadGlossaryFile("glossary_2/b_gl.txt");
                break;
            case 3:
                loadGlossaryFile("glossary_2/c_gl.txt");
                break;
            case 4:
                loadGlossaryFile("glossary_2/d_gl.txt");
                break;
            case 5:
                loadGlossaryFile("glossary_2/e_gl.txt");
                break;
            case 6:
                loadGlossaryFile("glossary_2/f_gl.txt");
                break;
            case 7:
                loadGlossaryFile("glossary_2/g_gl.txt");
                break;
            case 8:
                loadGlossaryFile("glossary_2/h_gl.txt");
                break;
            case 9:
                loadGlossaryFile("glossary_2/i_gl.txt");
                break;
            case 10:
                loadGlossaryFile("glossary_2/j_gl.txt");
                break;
            case 11:
                loadGlossaryFile("glossary_2/k_gl.txt");
                break;
            case 12:
                loadGlossaryFile("glossary_2/l_gl.txt");
                break;
            case 13:
                loadGlossaryFile("glossary_2/m_gl.txt");
                break;
            case 14:
                loadGlossaryFile("glossary_2/n_gl.txt");
                break;
            case 15:
                loadGlossaryFile("glossary_2/o_gl.txt");
                break;
            case 16:
                loadGlossaryFile("glossary_2/p_gl.txt");
                break;
            case 17:
                loadGlossaryFile("glossary_2/q_gl.txt");
                break;
            case 18:
                loadGlossaryFile("glossary_2/r_gl.txt");
                break;
            case 19:
                loadGlossaryFile("glossary_2/s_gl.txt");
                break;
            case 20:
                loadGlossaryFile("glossary_2/t_gl.txt");
                break;
            case 21:
                loadGlossaryFile("glossary_2/u_gl.txt");
                break;
            case 22:
                loadGlossaryFile("glossary_2/v_gl.txt");
                break;
            case 23:
                loadGlossaryFile("glossary_2/w_gl.txt");
                break;
            case 24:
                loadGlossaryFile("glossary_2/x_gl.txt");
                break;
            case 25:
                loadGlossaryFile("glossary_2/y_gl.txt");
                break;
            case 26:
                loadGlossaryFile("glossary_2/z_gl.txt");
                break;
            default:
                glossaries = new ArrayList<>();
                glossaries.add(new Glossary(0, "N/A:", "No terms found for this letter!", 0, 0));
                break;
        }
    }

    /**
     * Reads an asset that holds a serialized List of SealedObject, starts a DES cipher in decrypt
     * mode with the key from DesKeys.getKey(), and unseals each element into a Glossary.
     */
    public final void loadGlossaryFile(String file) {
        InputStream inputStream = null;
        ObjectInputStream objectInputStream = null;

        try {
            inputStream = getActivity().getAssets().open(file);
            objectInputStream = new ObjectInputStream(inputStream);

            // The unchecked cast relies on the asset having been written as a List of
            // SealedObject; anything else throws and ends up in the catch below.
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher desCipher = Cipher.getInstance("DES");
            desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());

            // Entries are gathered in a local list and assigned to glossaries only after every one
            // has been unsealed. A failure at any step therefore leaves the previous list in
            // place, e.g. the empty list set in onCreateView.
            ArrayList<Glossary> loaded = new ArrayList<>();
            for (SealedObject sealedObject : sealedObjects) {
                //convert to glossary object
                loaded.add((Glossary) sealedObject.getObject(desCipher));
            }
            glossaries = loaded;

            objectInputStream.close();
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is not called for this fragment, and the search
        // field would never be set up.
        setHasOptionsMenu(true);
        // The ViewModel is scoped to this fragment, so each letter page gets its own
        // FavoriteWordsViewModel instance.
        viewModel = new ViewModelProvider(this).get(FavoriteWordsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_placeholder, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_glossary);

        // A fresh empty list is set first so that the page has a list even when its letter file
        // cannot be read.
        glossaries = new ArrayList<>();
        // The pager passes a 0-based position. A missing argument gives 0, which loads 'a' after
        // the +1 below.
        int position = getArguments().getInt("position", 0);

        // loadLetter counts from 1, so page 0 loads a_gl and page 25 loads z_gl.
        loadLetter(position + 1);

        favorites = new HashMap<String, Integer>();
        // The adapter is built only once the favorites list arrives, so the favorites map is ready when
        // rows are first bound. Two favorites with the same key keep the first one's id.
        viewModel.selectList(1).observe(getViewLifecycleOwner(), new Observer<List<FavoriteWord>>() {
            @Override
            public void onChanged(List<FavoriteWord> favoriteWords) {
                // For a null or empty result, favorites stays the empty map created just above.
                if (favoriteWords != null)
                    if (favoriteWords.size() > 0)
                        favorites = (Map<String, Integer>) favoriteWords.stream().collect(Collectors.toMap(WordKeyFunction.INSTANCE, WordIdFunction.INSTANCE, (a, b) -> a));
                // Until this first runs the list has no adapter, which the null check in the
                // search listener allows for.
                glossaryAdapter = new GlossaryAdapter(glossaries, viewModel, favorites);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(glossaryAdapter);
                viewModel.selectList(0).removeObserver(this);
            }
        });

        ((MainActivity) getActivity()).showInterstitialIfDue();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops the items already in the menu, so inflating R.menu.main does not
        // add a second search item.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);
        searchView = (SearchView) menuItem.getActionView();
        // Together these calls open the search field expanded and focused as soon as the menu is
        // built, instead of as a collapsed icon.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        // Makes the keyboard's action key a Done key.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Assigning to focusListener while registering lets onResume restore this exact listener.
        searchView.setOnQueryTextFocusChangeListener(focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // Losing focus resets the search. setQuery with submit false triggers
                    // onQueryTextChange with an empty string, which passes empty text to the
                    // adapter's filter and keeps the loaded letter.
                    searchView.setQuery("", false);
                    searchView.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                    ((MainActivity) getActivity()).showInterstitialIfDue();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves a submit to SearchView's default handling; results
                // already follow each keystroke in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only the first character picks the file. For example, 'Bone' lowers to 'b' with
                // code 98, so loadLetter(2) reads b_gl. Typing more characters after it reloads
                // nothing, because selectedLetter already holds 98.
                if (newText != null && newText.length() > 0 && Character.isLetter(newText.charAt(0))) {
                    int letter = newText.toLowerCase().charAt(0);
                    if (selectedLetter != letter) { // loaded at first time or anytime search letter is changed
                        // A letter outside a–z, e.g. 'é' with code 233, gives 137 and falls to
                        // loadLetter's placeholder entry.
                        selectedLetter = letter;
                        letter -= 96; // 'a' maps to 1
                        //reload the glossary data pool.
                        loadLetter(letter);
                        // A new adapter is built because glossaries now refers to a different list
                        // from the one the old adapter holds.
                        recyclerView.setAdapter(null);
                        glossaryAdapter = new GlossaryAdapter(glossaries, viewModel, favorites);
                        recyclerView.setAdapter(glossaryAdapter);
                    }
                } else if (newText != null && newText.length() > 0 && Character.isDigit(newText.charAt(0))) {
                    // Any leading digit shows the placeholder list; keeping 0 in selectedLetter
                    // stops further digits from rebuilding it.
                    if (selectedLetter != 0) {
                        selectedLetter = 0;
                        //reload the glossary data pool.
                        loadLetter(0);
                        recyclerView.setAdapter(null);
                        glossaryAdapter = new GlossaryAdapter(glossaries, viewModel, favorites);
                        recyclerView.setAdapter(glossaryAdapter);
                    }
                }
                // Runs on every change, including empty text and first characters that are neither
                // letter nor digit; these filter the current list without reloading it.
                if (glossaryAdapter != null) glossaryAdapter.filter.filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchView stays null until onCreateOptionsMenu has run.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Hides the keyboard opened for the search field as the page pauses.
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // The focus listener is removed here so that it cannot fire after this callback, since
            // it calls getActivity() and would clear the query.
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
}
