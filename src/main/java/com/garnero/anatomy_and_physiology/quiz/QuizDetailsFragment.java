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

import b.b.c.j;
import b.p.q;
import b.p.z;

import app.binding.QuizDetailsBinding2;
import app.data.DeleteQuizDetailsTask;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.data.QuizViewModel;
import app.quiz.adapter.QuizDetailsAdapter;

import com.garnero.anatomy_and_physiology.R;

import java.util.List;

/**
 * Lists the recorded attempts for one quiz category and lets the user delete all of them.
 */
public class QuizDetailsFragment extends Fragment {

    public QuizViewModel viewModel;
    public QuizDetailsBinding2 binding;
    public boolean isQuizCompleted;
    public int categoryId;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);

        viewModel = new z(this).a(QuizViewModel.class);

        // Without arguments, categoryId stays 0 and isQuizCompleted stays false.
        if (this.h_3 != null){

            categoryId = this.h_3.getInt("category_id");

            if(this.h_3.containsKey("is_quiz_completed"))
                isQuizCompleted = this.h_3.getBoolean("is_quiz_completed");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = QuizDetailsBinding2.inflate(inflater, container, false);
        return binding.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        QuizDetailsRepository repository = viewModel.repository;
        // The query is stored on both the repository and the view model so they share the same
        // LiveData.
        LiveData<List<QuizAttempt>> quizzes = repository.dao.getQuizzesByCategoryId(categoryId);
        repository.quizzes = quizzes;
        viewModel.categoryQuizzes = quizzes;

        quizzes.e(C(), new q<List<QuizAttempt>>() {
            @Override
            public void a(List<QuizAttempt> quizAttempts) {

                // With no attempts, the empty view shows and the delete button hides, since there
                // is nothing to delete.
                if(quizAttempts.size() == 0) {

                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.titleText.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.fab.i(null, true);
                } else {

                    binding.fab.o(null, true);

                    // A completed quiz keeps its records: the delete button is hidden even after
                    // being shown above. This reads the argument directly and defaults to false
                    // when the key is missing.
                    if(h_3 != null && h_3.getBoolean("is_quiz_completed")) {

                        binding.fab.setVisibility(View.GONE);
                    }

                    binding.titleText.setVisibility(View.VISIBLE);
                    // The header takes its title from the first attempt. All attempts share a
                    // category, so any one of them would give the same title.
                    binding.titleText.setText(quizAttempts.get(0).title);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(l()));
                    binding.recyclerView.setAdapter(new QuizDetailsAdapter(quizAttempts, isQuizCompleted));
                }
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                j.a_2 builder = new j.a_2(h());

                builder.a.e = "Delete Quiz Records";
                builder.a.c = R.mipmap.ic_launcher;
                builder.a.g = "Are you sure you want to delete all records for this quiz?";
                builder.a.l = false;
                builder.a.h = "Yes";
                builder.a.i = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        QuizDetailsRepository repository = viewModel.repository;
                        // The delete runs on the repository executor. The observed LiveData then
                        // emits an empty list, which switches the screen to the empty view.
                        repository.executor.execute(new DeleteQuizDetailsTask(repository, categoryId));
                        // The toast is shown as soon as the delete is queued, not after it
                        // completes.
                        Toast.makeText(l(), "Deleted successfully!", Toast.LENGTH_SHORT).show();
                    }
                };
                builder.a.j = "No";
                builder.a.k = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                };

                j alert = builder.a();
                alert.show();
            }
        });
    }
}
