/*
 * Shows a quiz result screen in one of two layouts, chosen by whether the arguments carry
 * "is_quiz_summary". Fragment lifecycle runs onCreate before onCreateView, so onCreate first sets
 * isQuizSummary and the activity-scoped QuizViewModel, and queues one database insert of the
 * finished attempt. onCreateView then fills either a three-value layout straight from the argument
 * bundle or the full summary from the shared view model's settings and counts. The full summary's
 * two buttons navigate onward and then ask MainActivity for an interstitial.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.binding.QuizSummaryBinding;
import app.binding.ThreeTextBinding;
import app.data.InsertQuizDetailsTask;
import app.data.QuizAttempt;
import app.data.QuizDetailsRepository;
import app.quiz.adapter.QuizViewModel;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Fields are filled in lifecycle order: isQuizSummary and viewModel in onCreate, and one of the
 * two bindings in onCreateView depending on isQuizSummary.
 */
public class McqsSummaryFragment extends Fragment {
    public ThreeTextBinding summaryBinding;
    public QuizSummaryBinding quizSummaryBinding;
    public boolean isQuizSummary;
    public QuizViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // isQuizSummary is set in onCreate from the "is_quiz_summary" argument; when that key is absent
        // it stays false and this argument-driven branch is used.
        if (!isQuizSummary) {
            // This branch reads only the argument bundle and never touches viewModel, which stays
            // null when the summary key was absent.
            summaryBinding = ThreeTextBinding.inflate(inflater, container, false);

            Bundle bundle = this.getArguments();
            summaryBinding.totalText.setText(String.valueOf(bundle.getInt("total_questions")));
            summaryBinding.correctText.setText(String.valueOf(bundle.getInt("correct_questions")));
            // "%.2f" rounds to two decimals using the default locale, so a percentage of 66.666
            // shows as "66.67%".
            summaryBinding.percentageText.setText(String.format("%.2f", bundle.getDouble("percentage")) + "%");

            return summaryBinding.getRoot();

        } else {
            quizSummaryBinding = QuizSummaryBinding.inflate(inflater, container, false);
            // The grade string selects both the remark text and the trophy image; any grade other
            // than the four listed falls to default.
            switch (viewModel.settings.grade) {
                case "A+" -> {
                    quizSummaryBinding.tvRemarks.setText("Remarkable");
                    quizSummaryBinding.imageViewTrophy.setImageResource(R.drawable.ic_best);
                }
                case "A" -> {
                    quizSummaryBinding.tvRemarks.setText("Excellent");
                    quizSummaryBinding.imageViewTrophy.setImageResource(R.drawable.ic_gold_cup);
                }
                case "B" -> {
                    quizSummaryBinding.tvRemarks.setText("Good");
                    quizSummaryBinding.imageViewTrophy.setImageResource(R.drawable.ic_silver_cup);
                }
                case "C" ->
                {
                    quizSummaryBinding.tvRemarks.setText("Average");
                    quizSummaryBinding.imageViewTrophy.setImageResource(R.drawable.ic_bronze_cup);
                }
                default -> {
                    quizSummaryBinding.tvRemarks.setText("Try Again!");
                    // Only the failing case recolors the remark, so the other grades keep the
                    // layout's own text color.
                    quizSummaryBinding.tvRemarks.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                    quizSummaryBinding.imageViewTrophy.setImageResource(R.drawable.ic_failure);
                }
            }

            // A zero or negative score turns both score and percentage red, independently of the
            // grade chosen above.
            if (viewModel.settings.score <= 0) {
                quizSummaryBinding.tvScore.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
                quizSummaryBinding.tvPercentage.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.holo_red_light));
            }

            quizSummaryBinding.tvScore.setText(String.valueOf(viewModel.settings.score));
            quizSummaryBinding.tvPercentage.setText(String.format("%.2f", viewModel.settings.percentage) + "%");
            quizSummaryBinding.tvAttempted.setText(String.valueOf(viewModel.settings.attemptedQuestions));
            quizSummaryBinding.tvSkipped.setText(String.valueOf(viewModel.settings.skippedQuestions));
            quizSummaryBinding.tvAnsweredRight.setText(String.valueOf(viewModel.correctCount));
            // The right and wrong counts come from the view model itself, not from its settings
            // object.
            quizSummaryBinding.tvAnsweredWrong.setText(String.valueOf(viewModel.wrongCount));

            // add listeners
            quizSummaryBinding.buttonViewResults.setOnClickListener(v -> {
                // Navigates with no arguments, then requests the interstitial after the navigation
                // call.
                Navigation.findNavController(quizSummaryBinding.getRoot())
                        .navigate(R.id.action_mcqsSummaryFragment_to_quizResultFragment, null, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();
            });

            quizSummaryBinding.buttonViewQuizDetails.setOnClickListener(v -> {
                // The details screen gets the category id and is_quiz_completed set to true, so it
                // is opened as a post-quiz view.
                Bundle bundle = new Bundle();
                bundle.putInt("category_id", viewModel.settings.categoryId);
                bundle.putBoolean("is_quiz_completed", true);

                Navigation.findNavController(quizSummaryBinding.getRoot())
                        .navigate(R.id.action_mcqsSummaryFragment_to_quizDetailsFragment, bundle, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();
            });

            return quizSummaryBinding.getRoot();

        }
    }

    /**
     * Runs before onCreateView, so the flag and view model it sets decide which layout gets
     * inflated.
     */
    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);

        Bundle bundle = this.getArguments();
        // With no arguments or no summary key, viewModel stays null and isQuizSummary stays false.
        if (bundle != null && bundle.containsKey("is_quiz_summary")) {
            // Scoped to the activity from requireActivity(), so the quiz results produced on earlier screens
            // are visible here.
            viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);

            // The key's presence alone fetches the view model; its boolean value then picks the
            // layout.
            isQuizSummary = bundle.getBoolean("is_quiz_summary");

            // save quiz details to database
            if (!viewModel.attemptSaved) {
                // A different class with the same simple name, scoped to this fragment, used only
                // to reach the repository.
                app.data.QuizViewModel quizDetailsViewModel = new ViewModelProvider(this).get(app.data.QuizViewModel.class);

                // isRandomMcqs is reduced to 1 or 0, so any value other than 1 is stored as 0.
                QuizAttempt quizAttempt = new QuizAttempt(viewModel.settings.categoryId,
                        viewModel.settings.title,
                        viewModel.settings.categoryFileName,
                        viewModel.settings.quizType,
                        viewModel.settings.isRandomMcqs == 1? 1: 0,
                        viewModel.settings.numberOfQuestions,
                        viewModel.settings.quizTime,
                        viewModel.settings.negativeMarks,
                        viewModel.settings.difficulty,
                        viewModel.settings.quizStartDateTime,
                        viewModel.settings.quizFinishDateTime,
                        viewModel.settings.attemptedQuestions,
                        viewModel.settings.unattemptedQuestions,
                        viewModel.settings.skippedQuestions,
                        viewModel.settings.questionsAnsweredRight,
                        viewModel.settings.questionsAnsweredWrong,
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(viewModel.settings.score)),
                        Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(viewModel.settings.percentage)),
                        viewModel.settings.grade
                );
                QuizDetailsRepository repository = quizDetailsViewModel.repository;
                // The insert is handed to the repository's executor instead of running on this
                // thread.
                repository.executor.execute(new InsertQuizDetailsTask(repository, quizAttempt));
                // The flag is set right after queuing, and because viewModel is activity-scoped,
                // recreating this fragment does not queue the attempt a second time.
                viewModel.attemptSaved = true;
            }

        }
    }
}
