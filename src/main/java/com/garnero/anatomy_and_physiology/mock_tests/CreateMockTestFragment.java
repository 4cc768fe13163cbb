/*
 * Lets the user pick questions chapter by chapter for a new mock test, or change the questions of
 * a saved one. The state lives in an activity-scoped CreateMockTestViewModel, so any fragment of
 * the same activity that asks for that class gets the same selections. onCreate decides whether to
 * keep that state or clear the activity's view model store, using the edit arguments and the
 * isEditSession flag. onViewCreated then wires the chapter list, the LiveData observers, the
 * one-time loading of saved questions when editing, and the summary and next buttons. The options
 * menu search box filters the chapter adapter as the user types.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import app.util.AesCipherHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anatomy.mcqs.category.ChapterInfo;
import app.data.MockTestQuestionRepository;
import app.data.model.PlainRecord;
import app.binding.ListScreenBinding;
import app.mocktests.ui.CreateMockTestViewModel;
import app.mocktests.ui.MockTestCategoryAdapter;
import app.mocktests.ui.SummaryAdapter;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.List;

public class CreateMockTestFragment extends Fragment {

    public Handler handler;
    public CreateMockTestViewModel viewModel;
    public MockTestCategoryAdapter adapter;
    public ListScreenBinding binding;
    public SearchView searchView;
    /**
     * Comes from the "is_editing_mock_test" argument and stays false when that key is absent;
     * onCreate sets it before onCreateView and onViewCreated read it.
     */
    public boolean isEditingMockTest;

    public CreateMockTestFragment() {
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Scoped to the activity, not the fragment, so the selections outlive this fragment's view
        // and are shared with other fragments of the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
        Bundle args = getArguments();
        if (args != null && args.containsKey("is_editing_mock_test")) {
            isEditingMockTest = getArguments().getBoolean("is_editing_mock_test");
            // In edit mode, mockTestId holds the id of the mock test last loaded for editing; 0
            // means none. A mismatch means stale selections, so the store is cleared and a fresh
            // view model taken.
            if (viewModel.mockTestId == 0 || (viewModel.mockTestId != 0 && viewModel.mockTestId != getArguments().getInt("mock_test_id"))) {
                // Drop the state kept for another mock test
                if (getActivity().getViewModelStore() != null) {
                    // Clearing the store calls onCleared on every view model the activity holds
                    // and empties it, so the next get builds new instances. For example, if test 5
                    // was edited last and the arguments now name test 7, the selections for 5 are
                    // dropped here.
                    getActivity().getViewModelStore().clear();
                }
                // The old reference still points at the cleared instance, so it must be fetched
                // again.
                viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
            }
            // Saved for onCreateView, which puts this text in the toolbar each time the view is
            // built.
            viewModel.toolbarTitle = "Edit: " + getArguments().getString("mock_test_title");
            // isEditSession is set to true in edit mode and read back on the non-edit path to
            // detect that the shared state came from an edit session.
            viewModel.isEditSession = true;
        } else {
            // Create mode after an edit session would otherwise show the edited test's questions,
            // so the store is cleared. Selections left over from an earlier create-mode visit are
            // kept.
            if (viewModel.isEditSession) {
                if (getActivity().getViewModelStore() != null) {
                    getActivity().getViewModelStore().clear();
                }
                viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
                // Marks the new instance as a create session, so this branch runs again only after
                // another edit.
                viewModel.isEditSession = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_mock_test, container, false);
        // id always holds the resource being looked up, so the exception can name the first view
        // that is missing.
        int id = R.id.btnNext;

        Button nextButton = view.findViewById(R.id.btnNext);
        if (nextButton != null) {
            id = R.id.btnStatus;
            Button summaryButton = view.findViewById(R.id.btnStatus);
            if (summaryButton != null) {
                id = R.id.frame_layout;
                FrameLayout frameLayout = view.findViewById(R.id.frame_layout);
                if (frameLayout != null) {
                    id = R.id.layoutButtons;
                    LinearLayout contentLayout = view.findViewById(R.id.layoutButtons);
                    if (contentLayout != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = view.findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.recycler_view_create_mock_test;
                            RecyclerView recyclerView = view.findViewById(R.id.recycler_view_create_mock_test);
                            if (recyclerView != null) {
                                id = R.id.tvMockSelectionStatus;
                                TextView statusText = view.findViewById(R.id.tvMockSelectionStatus);
                                if (statusText != null) {
                                    // The layout root is cast to RelativeLayout, so the layout's
                                    // root element must be one.
                                    binding = new ListScreenBinding((RelativeLayout) view, nextButton, summaryButton, frameLayout, contentLayout, progressBar, recyclerView, statusText);
                                    // Set on each view creation, not only once in onCreate, so the
                                    // edit title comes back whenever the view is rebuilt.
                                    if (isEditingMockTest) {
                                        ((MainActivity) getActivity()).toolbar.setTitle(viewModel.toolbarTitle);
                                    }
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null; getResourceName turns the id
        // into its readable resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        List<ChapterInfo> categories = ChapterInfo.getChapters();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is built on each view creation; the options menu search filters through
        // this reference.
        adapter = new MockTestCategoryAdapter(categories);
        binding.recyclerView.setAdapter(adapter);

        // Prepare view items visibility observer
        viewModel.progressVisibility.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer newVisibility) {
                binding.progressBar.setVisibility(newVisibility);
            }
        });

        // Prepare view items visibility observer
        viewModel.selectedCountData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer selectedCount) {
                // A count of zero or less hides the button bar so the user cannot continue with
                // nothing selected.
                if (selectedCount <= 0) {
                    binding.contentLayout.setVisibility(View.GONE);
                    binding.statusText.setText("0");
                } else {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    binding.statusText.setText(String.valueOf(selectedCount));
                }
            }
        });

        // Observe question counts per category
        viewModel.countsByCategoryData.observe(getViewLifecycleOwner(), new QuestionMapObserver(this));

        // originalTitle is null until the edit data has loaded once for this view model, so saved
        // questions are added only once per view model and not again when the view is recreated.
        if (isEditingMockTest && viewModel.originalTitle == null) {
            int mockTestId = getArguments().getInt("mock_test_id");
            // Initialize mock test questions list
            if (viewModel.mockTestQuestions == null) {
                MockTestQuestionRepository repository = viewModel.questionRepository;
                if (repository.mockTestQuestions == null) {
                    repository.mockTestQuestions = repository.dao.getByMockTestId(mockTestId);
                }
                viewModel.mockTestQuestions = repository.mockTestQuestions;
            }
            // Add mock test question observer
            viewModel.mockTestQuestions.observe(getViewLifecycleOwner(), new Observer<List<PlainRecord>>() {
                @Override
                public void onChanged(@Nullable List<PlainRecord> mockQuestions) {
                    // Add mock questions to view model
                    CreateMockTestViewModel model = viewModel;
                    // An empty list leaves the selections and the counts unchanged and publishes
                    // nothing.
                    if (mockQuestions.size() > 0) {
                        for (PlainRecord question : mockQuestions) {
                            try {
                                int chapterId = question.categoryId;
                                int questionId = question.questionId;
                                // The key joins chapter and question, so chapter 3, question 12
                                // becomes "3_12". The same pair always gives the same key.
                                model.selectedQuestions.put(chapterId + "_" + questionId, new CreateMockTestViewModel.SelectedQuestion(chapterId, questionId));
                                // Raises the chapter's count by one; if this throws for a record,
                                // the catch logs it and the loop moves on to the next record.
                                model.countsByCategory.put(chapterId, model.countsByCategory.get(chapterId).intValue() + 1);
                            } catch (Exception e) {
                                Log.e("MoctTestViewModel", "addMockQuestionsForEditing: Number format exception!", e);
                            }
                        }
                        // Both LiveData values are set once after the loop, so observers see a
                        // single update: the counts feed QuestionMapObserver and the size feeds
                        // the selection status bar.
                        model.countsByCategoryData.setValue(model.countsByCategory);
                        model.selectedCountData.setValue(model.selectedQuestions.size());
                    }
                }
            });
            // A non-null originalTitle stops this block from loading the saved questions again
            // when the view is rebuilt. The stored mockTestId is what onCreate compares with the
            // next edit request.
            viewModel.originalTitle = getArguments().getString("mock_test_title");
            viewModel.mockTestId = getArguments().getInt("mock_test_id");
        }


        // Add listeners
        binding.summaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, listing viewModel.questionSummaries as they
                // are at that moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selection Summary:".toUpperCase());
                builder.setIcon(R.mipmap.ic_launcher);
                LayoutInflater inflater = getLayoutInflater();
                View dialog_layout = inflater.inflate(R.layout.alert_dialog_selection_summary, null);
                builder.setView(dialog_layout);

                RecyclerView mRecyclerView = dialog_layout.findViewById(R.id.recycler_view_selection_summary);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(new SummaryAdapter(viewModel.questionSummaries));

                // Back and outside taps are ignored, so the dialog closes only through OK.
                builder.setCancelable(false);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                // Create the Alert dialog
                AlertDialog alertDialog = builder.create();
                // Show the Alert Dialog box
                alertDialog.show();
            }
        });
        // nextButton moves on to saving only when the check returns true; otherwise the tap does
        // nothing.
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAuth = AesCipherHelper.isConnected(getActivity());
                if (isAuth) {
                    // No arguments are passed; the selections stay in the activity-scoped view
                    // model.
                    Navigation.findNavController(binding.root).navigate(R.id.action_createMockTestFragment_to_saveMockTestFragment, null, null);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // No menu is inflated here, so R.id.menu_search must already be in the menu; findItem
        // returns null otherwise and the next call fails.
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setVisible(true);

        searchView = (SearchView) searchMenuItem.getActionView();

        // The search field opens expanded and asks for focus at once, so the focus listener below
        // can show the keyboard.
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
                // Returning false leaves the submit to SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Filters on every change of the text, so the list follows each keystroke.
                adapter.filter.filter(text);
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // searchView is null when onCreateOptionsMenu never ran, and then there is nothing to
        // release.
        if (searchView != null) {
            // Close keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            // Removes the focus listener so that a later focus change does not call getActivity
            // after this view is gone.
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }
}
