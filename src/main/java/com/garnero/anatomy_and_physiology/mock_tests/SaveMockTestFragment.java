/*
 * Saves the questions picked for a mock test, either as a new test or as changes to an existing
 * one, reading and writing everything through the activity-scoped CreateMockTestViewModel. A save
 * click hides the keyboard, checks for a connection, and then checks the question count and the
 * title. For a new test it observes the stored test count; countObserver either takes 1001 or
 * observes the highest stored id through idObserver, which takes the next one. Both paths end in
 * saveNewMockTest, which queues inserts of the test record and its question links. For an edit it
 * queues title and score updates and replaces the question links, and both paths finish in
 * showMessage, whose OK button navigates back.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import app.util.AesCipherHelper;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.SearchBinding;
import app.data.CategoryRepository;
import app.data.DeleteMockTestQuestionsTask;
import app.data.InsertCategoryTask;
import app.data.InsertMockTestQuestionsTask;
import app.data.MockTestQuestionRepository;
import app.data.QuizDetailsRepository;
import app.data.UpdateCategoryScoreTask;
import app.data.UpdateCategoryTitleTask;
import app.data.UpdateQuizTitleByCategoryTask;
import app.data.model.NamedWordRecord;
import app.data.model.PlainRecord;
import app.mocktests.ui.CreateMockTestViewModel;
import app.mocktests.ui.SummaryAdapter;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class SaveMockTestFragment extends Fragment {

    /**
     * Taken from the activity scope in onCreate, so the selection, title, ids and LiveData fields
     * it holds are shared with other fragments of the same activity and outlive this view.
     */
    public CreateMockTestViewModel viewModel;
    /**
     * Set only when onCreateView finds every required view, and read by the click handler,
     * saveNewMockTest and showMessage.
     */
    public SearchBinding binding;

    /**
     * Registered only from the save click. Each emission is handled once, then the observer
     * removes itself from mockTestCount, so the id is picked a single time per save.
     */
    public Observer<Integer> countObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer mockTestCount) {

            // If any test is stored, the id is not chosen here; it comes from the current maximum,
            // delivered later to idObserver.
            if(mockTestCount > 0) {

                // The LiveData is created only when the field is empty, so a query the view model
                // already holds is reused.
                if (viewModel.maxMockTestId == null)
                    viewModel.maxMockTestId = viewModel.mockTestRepository.dao.getMaxCategoryId();

                viewModel.maxMockTestId.observe(getViewLifecycleOwner(), idObserver);
            } else {

                // No mock test saved yet: start with the first id
                viewModel.mockTestId = 1001;
                saveNewMockTest(SaveMockTestFragment.this);
            }

            // Makes sure the field is non-null before the observer is removed from it.
            if(viewModel.mockTestCount == null)
                viewModel.mockTestCount = viewModel.mockTestRepository.dao.getTotalCount();

            viewModel.mockTestCount.removeObserver(this);
            // Dropped so the next save queries again: an observer added later first gets the
            // value it last held, which would hand a second new test this one's id.
            viewModel.mockTestCount = null;
        }
    };

    /**
     * Handles a single emission of the highest stored id. The new test takes the next number, so a
     * maximum of 1004 gives 1005. The observer then detaches and clears the field for the same
     * reason countObserver clears the count.
     */
    public Observer<Integer> idObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer maxId) {
            viewModel.mockTestId = maxId + 1;

            saveNewMockTest(SaveMockTestFragment.this);

            if (viewModel.maxMockTestId == null)
                viewModel.maxMockTestId = viewModel.mockTestRepository.dao.getMaxCategoryId();

            viewModel.maxMockTestId.removeObserver(this);
            viewModel.maxMockTestId = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() rather than this fragment is what lets the selection made
        // on other screens reach this one.
        viewModel = new ViewModelProvider(requireActivity()).get(CreateMockTestViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each required view is looked up in turn, and missingId is set first to the id about to
        // be checked. If btnSave is found but etTitle is not, the exception names etTitle.
        View view = inflater.inflate(R.layout.fragment_save_mock_test, container, false);
        int missingId = R.id.btnSave;
        Button btnSave = view.findViewById(R.id.btnSave);
        if (btnSave != null) {
            missingId = R.id.etTitle;
            EditText etTitle = view.findViewById(R.id.etTitle);
            if (etTitle != null) {
                missingId = R.id.recycler_view_selected_mock_questions;
                RecyclerView recyclerView = view.findViewById(R.id.recycler_view_selected_mock_questions);
                if (recyclerView != null) {
                    missingId = R.id.textView5;
                    TextView textView5 = view.findViewById(R.id.textView5);
                    if (textView5 != null) {
                        missingId = R.id.textView6;
                        TextView textView6 = view.findViewById(R.id.textView6);
                        if (textView6 != null) {
                            // The layout's root must be a ConstraintLayout, because the cast fails
                            // otherwise.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new SearchBinding(root, btnSave, etTitle, recyclerView, textView5, textView6);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list shows the summaries already collected in the view model, and the adapter is
        // built once per view.
        binding.recyclerView.setAdapter(new SummaryAdapter(viewModel.questionSummaries));

        // A non-null originalTitle marks edit mode, and the field is prefilled with that title.
        if(viewModel.originalTitle != null)
            binding.etTitle.setText(viewModel.originalTitle, TextView.BufferType.EDITABLE);

        binding.button.setOnClickListener(view1 -> {

            // The keyboard is hidden only when the title field has focus, using the root view's
            // window token.
            if(binding.etTitle.hasFocus()) {

                Context context = getActivity();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(binding.root.getWindowToken(), 0);
            }
            // Without a connection the click does nothing and shows no message.
            if (AesCipherHelper.isConnected(getActivity())) {

                // Checks run in order and only the first failure shows a toast. With 12 questions
                // and the title " Arm ", the trimmed length is 3, so only the minimum-length toast
                // appears.
                if (viewModel.selectedCountData.getValue() < 10) {

                    Toast toast = Toast.makeText(getContext(), "Select at least 10 questions!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
                    toast.show();
                } else if(binding.etTitle.getText().toString().trim().length() ==0){

                    Toast toast = Toast.makeText(getContext(), "Title field cannot be empty!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
                    toast.show();
                } else if(binding.etTitle.getText().toString().trim().length() < 5) {

                    Toast toast = Toast.makeText(getContext(), "Title must be minimum 5 characters in length!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 250);
                    toast.show();
                } else {

                    // A null originalTitle means a new mock test. Otherwise the text holds the
                    // original title, and mockTestId already holds the id of the test being
                    // edited.
                    if(viewModel.originalTitle == null) {

                        if (viewModel.mockTestCount == null)
                            viewModel.mockTestCount = viewModel.mockTestRepository.dao.getTotalCount();

                        viewModel.mockTestCount.observe(getViewLifecycleOwner(), countObserver);
                    } else {

                        // The trimmed text is compared with the stored title, so added spaces
                        // alone do not count as a change.
                        String editedCategoryTitle = binding.etTitle.getText().toString().trim();

                        if(!viewModel.originalTitle.equals(editedCategoryTitle)) {

                            QuizDetailsRepository progressRepository = viewModel.progressRepository;
                            // A changed title is written both to the quiz records and to the mock
                            // test record, each matched by mockTestId.
                            progressRepository.executor.execute(new UpdateQuizTitleByCategoryTask(progressRepository, editedCategoryTitle, viewModel.mockTestId));
                            CategoryRepository mockTestRepository = viewModel.mockTestRepository;
                            mockTestRepository.executor.execute(new UpdateCategoryTitleTask(mockTestRepository, editedCategoryTitle, viewModel.mockTestId));
                        }

                        CategoryRepository mockTestRepository = viewModel.mockTestRepository;
                        // The test's score field receives the number of selected questions.
                        mockTestRepository.executor.execute(new UpdateCategoryScoreTask(mockTestRepository, viewModel.selectedCountData.getValue(), viewModel.mockTestId));

                        MockTestQuestionRepository questionRepository = viewModel.questionRepository;
                        // Old question links are deleted and the current selection is inserted.
                        // Both tasks go to the same questionRepository executor, with the delete
                        // submitted first.
                        questionRepository.executor.execute(new DeleteMockTestQuestionsTask(questionRepository, viewModel.mockTestId));

                        List<PlainRecord> questions = new ArrayList<>();
                        // Each entry in selectedQuestions becomes one link carrying its
                        // categoryId, questionId and this test's id.
                        for (String key : viewModel.selectedQuestions.keySet()) {

                            questions.add(new PlainRecord(viewModel.selectedQuestions.get(key).categoryId, viewModel.selectedQuestions.get(key).questionId, viewModel.mockTestId));
                        }
                        questionRepository.executor.execute(new InsertMockTestQuestionsTask(questionRepository, questions));

                        // The message follows straight after submission, and no result from the
                        // queued tasks is checked.
                        showMessage("Mock test edited successfully!");
                    }
                }
            }
        });
    }

    /**
     * A mockTestId of 0 is treated as no id chosen yet, so nothing is written. Both observers
     * set it to 1 or more before calling this.
     */
    public static void saveNewMockTest(SaveMockTestFragment fragment) {

        if(fragment.viewModel.mockTestId != 0) {

            // The new record holds the chosen id, the trimmed title, the selected question count
            // and the current time.
            NamedWordRecord record = new NamedWordRecord(fragment.viewModel.mockTestId,
                    fragment.binding.etTitle.getText().toString().trim(), fragment.viewModel.selectedCountData.getValue(),
                    LocalDateTime.now());

            CategoryRepository mockTestRepository = fragment.viewModel.mockTestRepository;
            // The test record is queued before its question links, on a different repository's
            // executor.
            mockTestRepository.executor.execute(new InsertCategoryTask(mockTestRepository, record));

            List<PlainRecord> questions = new ArrayList<>();

            for(String key: fragment.viewModel.selectedQuestions.keySet()) {

                questions.add(new PlainRecord(fragment.viewModel.selectedQuestions.get(key).categoryId,
                        fragment.viewModel.selectedQuestions.get(key).questionId,
                        fragment.viewModel.mockTestId));
            }

            MockTestQuestionRepository questionRepository = fragment.viewModel.questionRepository;
            questionRepository.executor.execute(new InsertMockTestQuestionsTask(questionRepository, questions));

            fragment.showMessage("Mock Test Created Successfully!");
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, so the only way out is OK. OK navigates to
     * mockTestsFragment and pops the back stack down to mockTestsDashboardFragment, keeping that
     * entry.
     */
    public final void showMessage(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(message);
        builder.setCancelable(false);
        DialogInterface.OnClickListener onOk = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Navigation.findNavController(binding.root)
                        .navigate(R.id.mockTestsFragment, null, new NavOptions.Builder().setPopUpTo(R.id.mockTestsDashboardFragment, false).build());
                // The cast requires the host activity to be MainActivity.
                MainActivity activity = (MainActivity)getActivity();
                activity.showInterstitialNow();
            }
        };
        builder.setPositiveButton("OK", onOk);
        AlertDialog alert = builder.create();
        alert.show();

        // Guarded because getSupportActionBar() may return null.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {

            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

}
