/*
 * Lists saved quiz summaries, either default and favorite quizzes or mock-test scores, chosen once
 * in onCreate from the "is_request_for_mock_scores" argument. onViewCreated picks the matching
 * LiveData and loads it lazily: the view model's own reference is used if present, otherwise the
 * repository's cached one, and only when both are null is the dao queried. Both branches render
 * the same way: the title is hidden, then either the empty view or a recycler view with a
 * QuizResultsAdapter is shown. Unlike the result screen, the view model here is scoped to this
 * fragment, not the activity.
 */
package com.garnero.anatomy_and_physiology.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.FragmentQuizDetailsBinding;
import app.data.QuizDetailsRepository;
import app.data.QuizViewModel;
import app.data.QuizSummary;
import app.quiz.adapter.QuizResultsAdapter;

import java.util.List;

public class QuizTopLevelDetailsFragment extends Fragment {

    public FragmentQuizDetailsBinding binding;
    public QuizViewModel viewModel;
    /**
     * Stays false when there are no arguments or the key is absent, which selects the default and
     * favorite summaries.
     */
    public boolean requestForMockScores = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so its cached LiveData survives recreation of this fragment's
        // view but is not shared with other fragments.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
        Bundle bundle = this.getArguments();
        if (bundle != null && bundle.containsKey("is_request_for_mock_scores")) {
            this.requestForMockScores = this.getArguments().getBoolean("is_request_for_mock_scores");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentQuizDetailsBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Observer<List<QuizSummary>> observer = null;
        LiveData<List<QuizSummary>> data = null;
        if (!requestForMockScores) {
            // On the first view creation the view model has no reference yet; later recreations of
            // the view reuse it, so the same LiveData is observed again instead of a new query.
            if (viewModel.defaultAndFavoriteSummaries == null) {
                QuizDetailsRepository repository = viewModel.repository;
                // the repository caches the LiveData returned by its data source
                if (repository.defaultAndFavoriteSummaries == null) {
                    repository.defaultAndFavoriteSummaries = repository.dao.getDefaultAndFavoriteSummaries();
                }
                viewModel.defaultAndFavoriteSummaries = repository.defaultAndFavoriteSummaries;
            }
            data = viewModel.defaultAndFavoriteSummaries;
            observer = new Observer<List<QuizSummary>>() {
                @Override
                public void onChanged(List<QuizSummary> it) {
                    binding.titleText.setVisibility(View.GONE);
                    // Example: zero summaries hides the recycler and shows emptyView; three
                    // summaries hide emptyView and show a recycler with three rows.
                    if (it.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        binding.recyclerView.setAdapter(new QuizResultsAdapter(it));
                    }
                }
            };
        } else {
            // Same two-level lazy lookup as the default branch, but with its own fields, so the
            // mock list is loaded independently of the default list.
            if (viewModel.mockSummaries == null) {
                QuizDetailsRepository repository = viewModel.repository;
                if (repository.mockSummaries == null) {
                    repository.mockSummaries = repository.dao.getMockSummaries();
                }
                viewModel.mockSummaries = repository.mockSummaries;
            }
            data = viewModel.mockSummaries;
            observer = new Observer<List<QuizSummary>>() {
                @Override
                public void onChanged(List<QuizSummary> it) {
                    // Rendering is identical to the default branch; only the data source differs.
                    binding.titleText.setVisibility(View.GONE);
                    if (it.size() == 0) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setVisibility(View.GONE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        binding.recyclerView.setAdapter(new QuizResultsAdapter(it));
                    }
                }
            };
        }
        // Both branches assign data and observer, so neither is null here; observing with the view
        // lifecycle owner detaches the observer when the view is destroyed.
        data.observe(getViewLifecycleOwner(), observer);
    }

}
