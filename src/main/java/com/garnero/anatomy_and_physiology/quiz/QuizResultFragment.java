/*
 * Shows the quiz outcome as a list, pairing each question with the stored answer and the answer
 * the user gave. onCreate fetches the QuizViewModel scoped to the hosting activity, so this screen
 * reads the settings, answers and filtered questions that other screens of the same activity
 * wrote. onCreateView inflates the layout and builds the binding by hand. onViewCreated then fills
 * the title and rebuilds the list each time filteredQuestions emits, relying on the binding and
 * view model set up earlier in the lifecycle.
 */
package com.garnero.anatomy_and_physiology.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ListTextBinding;
import app.quiz.adapter.McqResultAdapter;
import app.quiz.adapter.QuizViewModel;

import com.garnero.anatomy_and_physiology.R;

import java.util.List;

/**
 * Fragment to display list of many choice questions (MCQs) with given answer and answer which user gave
 */
public class QuizResultFragment extends Fragment {

	/**
	 * Activity-scoped, so it holds the same instance that recorded the user's answers.
	 */
	public QuizViewModel viewModel;
	public ListTextBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	              Bundle savedInstanceState) {

		View view = inflater
				.inflate(R.layout.fragment_quiz_result, container, false);

		// id is reused to remember which lookup failed: it holds the recycler id until that view
		// is found, then the title id, so the exception below names the first missing view.
		int id = R.id.recycler_view_quiz_result;
		RecyclerView recyclerView = view.findViewById(id);
		if (recyclerView != null) {
			id = R.id.tvTitle;
			TextView tvTitle = view.findViewById(id);
			if (tvTitle != null) {
				// The cast assumes the layout root is a RelativeLayout; any other root type throws
				// ClassCastException here.
				binding = new ListTextBinding((RelativeLayout) view, recyclerView,
						tvTitle);

				return view;
			}
		}
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		binding.titleText.setText(viewModel.settings.title);

		// Tied to the view lifecycle, so updates stop when the view is destroyed even though the
		// activity-scoped model lives on.
		viewModel.filteredQuestions.observe(getViewLifecycleOwner(), new Observer() {
			@Override
			public void onChanged(Object value) {
				List questions = (List) value;

				binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
				// A fresh adapter is built on every emission, pairing the newly filtered list with
				// viewModel.answers.
				binding.recyclerView.setAdapter(new McqResultAdapter(questions, viewModel.answers));
			}
		});

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
	}

}
