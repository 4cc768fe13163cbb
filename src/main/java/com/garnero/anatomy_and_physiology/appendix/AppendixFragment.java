/*
 * Shows one appendix as a searchable list. onCreate reads the asset named in the arguments,
 * deserializes a list of sealed objects and decrypts each one into an Appendix, using a DES cipher
 * keyed by DesKeys.getKey(). onCreateView hands that list and an icon resource to an
 * AppendixAdapter on a RecyclerView and sets the title on the host's toolbar, so the host must be
 * MainActivity. The options menu's SearchView sends each query change to the adapter's filter.
 * onPause hides the keyboard.
 */
package com.garnero.anatomy_and_physiology.appendix;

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
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appendix.AppendixAdapter;
import app.binding.FrameRecyclerBinding;
import app.crypto.DesKeys;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Appendix fragment
 */
public class AppendixFragment extends Fragment {

    /**
     * Starts as an empty list in onCreate and is replaced only once every entry has decrypted; it
     * is then passed to the adapter.
     */
    public List<Appendix> appendices;
    public SearchView searchView;
    public AppendixAdapter adapter;
    public String appendixTitle;
    /**
     * Row icon: ic_definitions when arguments exist but lack the key, and 0 when there are no
     * arguments at all.
     */
    public int imageResourceId;
    public FrameRecyclerBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Stays empty when no arguments are given, so the asset path becomes just the folder
        // prefix.
        String appendixFileName = "";
        if (getArguments() != null) {
            appendixFileName = getArguments().getString("appendix_file_name");
            appendixTitle = getArguments().getString("appendix_title");
            imageResourceId = getArguments().getInt("image_resource_id", R.drawable.ic_definitions);
        }
        appendices = new ArrayList<>();
        try {
            InputStream is = getActivity().getAssets().open("additional_2/" + appendixFileName);
            ObjectInputStream ois = new ObjectInputStream(is);
            @SuppressWarnings("unchecked")
            List<SealedObject> encryptedAppendices = (List<SealedObject>) ois.readObject();
            // One cipher is initialised once and reused for every entry; getObject both decrypts
            // and deserializes each sealed object.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            // Entries are collected in a separate list, so a failure partway through leaves
            // appendices as the empty list rather than a partial one.
            List<Appendix> decryptedAppendices = new ArrayList<>();
            for (SealedObject encryptedAppendix : encryptedAppendices) {
                Appendix appendix = (Appendix) encryptedAppendix.getObject(cipher);
                decryptedAppendices.add(appendix);
            }
            appendices = decryptedAppendices;
            ois.close();
            is.close();
        } catch (Exception e) {
            // Any I/O, class, key or padding error is only printed, and the fragment then shows an
            // empty list.
            e.printStackTrace();
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_appendix, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.recyclerAppendix);
        // A layout without the list view fails at once with the view ID's resource name instead of
        // failing later at an unclear point.
        if (recyclerView == null) {
            String resourceName = v.getResources().getResourceName(R.id.recyclerAppendix);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout root must be a FrameLayout, or this cast throws.
        binding = new FrameRecyclerBinding((FrameLayout) v, recyclerView);

        // A recreated view takes the title from saved state, which onSaveInstanceState writes.
        if (savedInstanceState != null) {
            appendixTitle = savedInstanceState.getString("appendix_title");
        }

        // setting title
        ((MainActivity) getActivity()).toolbar.setTitle(appendixTitle);
        // The adapter receives the list loaded in onCreate, which may be empty.
        adapter = new AppendixAdapter(appendices, imageResourceId);
        // Rows are laid out in a single vertical column.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        return v;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and removes the focus listener, so a later focus change does not run
        // its query-clearing and keyboard code after the fragment pauses.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from the activity or an earlier fragment from appearing twice
        // once the main menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        final MenuItem menuItem = menu.findItem(R.id.menu_search);
        menuItem.setVisible(true);

        searchView = (SearchView) menuItem.getActionView();

        // The field is shown expanded rather than as an icon, and focus is requested so it is
        // ready for typing.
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
                    // open keyboard for edt
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.showSoftInput(searchView, 0);
                } else {
                    // Setting an empty query without submitting still reaches onQueryTextChange,
                    // which passes an empty string to the adapter filter.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    //Hide the keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                }
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change re-filters the adapter created in onCreateView, so that
                // adapter must exist before the menu receives any input.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a non-null title is saved; when none was stored, the restore in onCreateView reads
        // null.
        if (appendixTitle != null) {
            outState.putString("appendix_title", appendixTitle);
        }
    }
}
