/*
 * Screen where the user picks chapters to generate a random mock test. onCreate clears the
 * activity's view model store every time, so each visit starts with an empty
 * CreateMockTestViewModel. onCreateView binds the views and passes that view model and the
 * generate button to a CategorySelectionAdapter, so it relies on onCreate having run first.
 * onViewCreated shows or hides the progress container as the view model's progressVisibility
 * changes. The options menu search box filters the chapter adapter.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anatomy.mcqs.category.ChapterInfo;
import app.binding.ButtonListBinding;
import app.mocktests.ui.CategorySelectionAdapter;
import app.mocktests.ui.CreateMockTestViewModel;

import com.garnero.anatomy_and_physiology.R;

public class CustomRandomMockTestFragment extends Fragment {

    public CreateMockTestViewModel viewModel;
    public CategorySelectionAdapter adapter;
    public ButtonListBinding binding;
    public SearchView searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_random_mock_test, container, false);
        // id always holds the resource being looked up, so the exception names the first missing
        // view.
        int id = R.id.buttonGenerateCustomRandomMockTest;
        Button button = view.findViewById(R.id.buttonGenerateCustomRandomMockTest);
        if (button != null) {
            id = R.id.progress_bar_linear_layout;
            LinearLayout linearLayout = view.findViewById(R.id.progress_bar_linear_layout);
            if (linearLayout != null) {
                id = R.id.recyclerViewCustomRandomMockTest;
                RecyclerView recyclerView = view.findViewById(R.id.recyclerViewCustomRandomMockTest);
                if (recyclerView != null) {
                    // The layout root is cast to FrameLayout, so the layout's root element must be
                    // one.
                    binding = new ButtonListBinding((FrameLayout) view, button, linearLayout, recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // viewModel is already set here because onCreate runs before onCreateView; the
                    // adapter also gets the generate button.
                    adapter = new CategorySelectionAdapter(ChapterInfo.getChapters(), viewModel, binding.button);
                    binding.recyclerView.setAdapter(adapter);
                    return view;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // searchView stays null when no options menu was created.
        if (searchView != null) {
            // Close keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Prepare view items visibility observer
        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer newVisibility) {
                // Shows or hides the whole progress container with the value the view model
                // publishes.
                binding.linearLayout.setVisibility(newVisibility);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Start from a fresh view model state
        if (getActivity().getViewModelStore() != null) {
            getActivity().getViewModelStore().clear();
        }
        // Fetched after the clear, so this is always a new instance.
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // No menu is inflated here, so R.id.menu_search must already be in the menu.
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setVisible(true);

        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    // Open keyboard
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }

                } else {
                    // Close keyboard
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
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters the chapter list on every change of the text.
                adapter.filter.filter(text);
                return false;
            }
        });
    }
}
