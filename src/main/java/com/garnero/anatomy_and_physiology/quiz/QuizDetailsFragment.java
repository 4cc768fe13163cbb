/*
 * Lists the stored quiz attempts of one category and offers a button that deletes all of them.
 * onCreate reads the category id and a completed flag from the arguments. onViewCreated queries
 * the attempts as LiveData and redraws the screen on each emission, showing either an empty view
 * or a titled list. The delete button asks for confirmation and then queues a delete task for the
 * category.
 */
package com.garnero.anatomy_and_physiology.quiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentQuizDetailsBinding;
import app.data.DeleteQuizDetailsTask;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.QuizViewModel;
import app.quiz.adapter.QuizDetailsAdapter;

import com.garnero.anatomy_and_physiology.R;

import java.util.List;

public class QuizDetailsFragment extends Fragment {

    public QuizViewModel viewModel;
    public FragmentQuizDetailsBinding binding;
    public boolean isQuizCompleted;
    public int categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so each instance gets its own QuizViewModel.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);

        if (this.getArguments() != null){

            // Bundle.getInt returns 0 when the key is absent.
            categoryId = this.getArguments().getInt("category_id");

            // Left false unless the key is present.
            if(this.getArguments().containsKey("is_quiz_completed"))
                isQuizCompleted = this.getArguments().getBoolean("is_quiz_completed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        QuizDetailsRepository repository = viewModel.repository;
        // A fresh query is made each time the view is created, and the same LiveData is stored on
        // both the repository and the view model.
        LiveData<List<QuizAttempt>> quizzes = repository.dao.getQuizzesByCategoryId(categoryId);
        repository.quizzes = quizzes;
        viewModel.categoryQuizzes = quizzes;

        quizzes.observe(getViewLifecycleOwner(), new Observer<List<QuizAttempt>>() {
            @Override
            public void onChanged(List<QuizAttempt> quizAttempts) {

                // With no attempts, only the empty view stays visible, and the title, list and
                // delete button are hidden.
                if(quizAttempts.size() == 0) {

                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.fab.hide();
                } else {

                    // The button is shown first and then set to GONE again for a completed quiz,
                    // so completed quizzes never offer deletion from a non-empty list.
                    binding.fab.show();

                    if(getArguments() != null && getArguments().getBoolean("is_quiz_completed")) {

                        binding.fab.setVisibility(View.GONE);
                    }

                    binding.titleText.setVisibility(View.VISIBLE);
                    // The header uses the first attempt's title, since every attempt came from the
                    // same category query.
                    binding.titleText.setText(quizAttempts.get(0).title);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A new layout manager and adapter are attached on every emission, and the
                    // adapter also receives the completed flag.
                    binding.recyclerView.setAdapter(new QuizDetailsAdapter(quizAttempts, isQuizCompleted));
                }
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Delete Quiz Records");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Are you sure you want to delete all records for this quiz?");
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        QuizDetailsRepository repository = viewModel.repository;
                        // Every record for categoryId is queued for deletion, and the toast
                        // appears at once without waiting for the task.
                        repository.executor.execute(new DeleteQuizDetailsTask(repository, categoryId));
                        Toast.makeText(getContext(), "Deleted successfully!", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Closes the dialog without changing anything.
                        dialog.cancel();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }
}
