package com.garnero.anatomy_and_physiology.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.p.q;
import b.p.z;

import app.binding.QuizDetailsBinding2;
import app.data.QuizDetailsRepository;
import app.data.QuizScoresViewModel;
import app.data.QuizSummary;
import app.quiz.adapter.QuizResultsAdapter;

import java.util.List;

public class QuizTopLevelDetailsFragment extends Fragment {

    public QuizDetailsBinding2 binding;
    public QuizScoresViewModel viewModel;
    public boolean requestForMockScores = false;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        viewModel = new z(this).a(QuizScoresViewModel.class);
        Bundle bundle = this.h_3;
        // Defaults to quiz scores when the argument is absent or there are no arguments.
        if (bundle != null && bundle.containsKey("is_request_for_mock_scores")) {
            this.requestForMockScores = this.h_3.getBoolean("is_request_for_mock_scores");
        }
    }

    @Override
    public View S(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = QuizDetailsBinding2.inflate(inflater, container, false);
        View root = binding.root;

        return root;
    }

    @Override
    public void m0(View view, Bundle savedInstanceState) {
        q<List<QuizSummary>> observer = null;
        LiveData<List<QuizSummary>> data = null;
        if (!requestForMockScores) {
            QuizScoresViewModel model = viewModel;
            // Both the view model and the repository hold the LiveData once it is made, so
            // rotating or reopening reuses the same source instead of querying the DAO again.
            if (model.quizSummaries == null) {
                QuizDetailsRepository repository = model.repository;
                // the repository caches the LiveData returned by its data source
                if (repository.defaultAndFavoriteSummaries == null) {
                    repository.defaultAndFavoriteSummaries = repository.dao.getDefaultAndFavoriteSummaries();
                }
                model.quizSummaries = repository.defaultAndFavoriteSummaries;
            }
            data = model.quizSummaries;
            observer = new q<List<QuizSummary>>() {
                @Override
                public void a(List<QuizSummary> it) {
                    binding.titleText.setVisibility(View.GONE);
                    // An empty list hides the recycler and shows the empty view; the title is
                    // hidden in either case.
                    if (it.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(l()));
                        binding.recyclerView.setAdapter(new QuizResultsAdapter(it));
                    }
                }
            };
        } else {
            // Same caching as the quiz branch, but for mock test summaries, which are kept in
            // separate fields so the two lists never mix.
            QuizScoresViewModel model = viewModel;
            if (model.mockSummaries == null) {
                QuizDetailsRepository repository = model.repository;
                if (repository.mockSummaries == null) {
                    repository.mockSummaries = repository.dao.getMockSummaries();
                }
                model.mockSummaries = repository.mockSummaries;
            }
            data = model.mockSummaries;
            observer = new q<List<QuizSummary>>() {
                @Override
                public void a(List<QuizSummary> it) {
                    binding.titleText.setVisibility(View.GONE);
                    if (it.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(l()));
                        binding.recyclerView.setAdapter(new QuizResultsAdapter(it));
                    }
                }
            };
        }
        // Exactly one branch has run, so data and observer are both set here; observing with the
        // view lifecycle owner ties updates to the view.
        data.e(C(), observer);
    }

}
