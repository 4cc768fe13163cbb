package com.garnero.anatomy_and_physiology.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.anatomy.mcqs.category.QuizViewModel;
import app.binding.DetailCardsBinding;
import app.mcqs.McqsCancelListener;

import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

import java.util.List;

/**
 * This is the Fragment for everything related to MCQs.
 */
public class McqsFragment extends Fragment {

    // this is the binding that we will use for the view's content
    public DetailCardsBinding binding;

    // the viewmodel that we will need for the database works
    public QuizViewModel viewModel;

    /**
     * Inflates the MCQ screen and binds its six cards; any missing card throws naming the first
     * one absent.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.fragment_mcqs, container, false);

        // Overwritten below with the first missing card's ID.
        int missingCardId = R.id.cardViewFavorite;
        // get the view binding
        CardView favorite = viewRoot.findViewById(R.id.cardViewFavorite);
        CardView practice = viewRoot.findViewById(R.id.cardViewPractice);
        CardView quiz = viewRoot.findViewById(R.id.cardViewQuiz);
        CardView quizFavoriteMcqs = viewRoot.findViewById(R.id.cardViewQuizFavoriteMcqs);
        CardView quizScores = viewRoot.findViewById(R.id.cardViewQuizScores);
        CardView solved = viewRoot.findViewById(R.id.cardViewSovled);
        // Checks run in binding order, so only the earliest missing card is reported.
        if (favorite == null) {
            missingCardId = R.id.cardViewFavorite;
        } else if (practice == null) {
            missingCardId = R.id.cardViewPractice;
        } else if (quiz == null) {
            missingCardId = R.id.cardViewQuiz;
        } else if (quizFavoriteMcqs == null) {
            missingCardId = R.id.cardViewQuizFavoriteMcqs;
        } else if (quizScores == null) {
            missingCardId = R.id.cardViewQuizScores;
        } else if(solved==null){
            missingCardId = R.id.cardViewSovled;
        }
        else {
            // The root of fragment_mcqs must be a NestedScrollView or this cast throws
            // ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) viewRoot;
            // Arguments go in the binding constructor's order: scores, favorite quiz, favorite,
            // solved, quiz, practice.
            binding = new app.binding.DetailCardsBinding(scrollView, quizScores, quizFavoriteMcqs, favorite, solved, quiz, practice);

            // and we return the inflated view
            return scrollView;
        }

        String missingId = viewRoot.getResources().getResourceName(missingCardId);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingId)
        );
    }

    /**
     * Assigns viewModel here; favoritesQuizCard's click handler needs it set before any click.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this)
                .get(QuizViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // and now we set the click listeners for the card views
        binding.quizScoresCard.setOnClickListener(new View.OnClickListener() {
            // Navigates from the scroll view rather than the clicked card; both belong to the same
            // navigation host.
            @Override
            public void onClick(final View v) {
                Navigation.findNavController(binding.scrollView)
                        .navigate(
                                R.id.quizTopLevelDetailsFragment,
                                null,
                                null
                        );
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });
        binding.favoritesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(R.id.action_mcqsFragment_to_favoriteMcqsFragment, null, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });
        binding.practiceCard.setOnClickListener(new View.OnClickListener() {
            // Practice opens the category screen with no arguments, which is what distinguishes it
            // from quiz and solved modes.
            @Override
            public void onClick(View v) {
                // Initiate the navigation to the MCQ category fragment
                // Use the NavigationController and navigate...
                Navigation.findNavController(v)
                        .navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, null, null);
                        ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });
        binding.quizCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first get the arguments
                Bundle settingsArgs = new Bundle();
                // Same destination as practice; this flag alone switches the category screen into
                // quiz mode.
                settingsArgs.putBoolean("is_quiz_mcqs", true);

                // then start the navigation
                Navigation.findNavController(v)
                        .navigate(
                                R.id.action_mcqsFragment_to_mcqCategoryFragment,
                                settingsArgs,
                                null
                        );
                        ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });

        // this one is a bit more complicated than the others
        binding.favoritesQuizCard.setOnClickListener(new View.OnClickListener() {
            // The favorites list is observed with this fragment's lifecycle, so the callback runs
            // once per tap, then removes itself.
            @Override
            public void onClick(final View v) {
                // get the list of favorites from the database
                viewModel.getFavorites()
                        .observe(
                                getViewLifecycleOwner(),
                                new Observer() {
                                    @Override
                                    public void onChanged(Object value) {
                                        viewModel.getFavorites().removeObserver(this);
                                        // Raw cast; only the size is used, so the element type
                                        // does not matter here.
                                        List favorites = (List) value;
                                        // check to see if the number of favorites fulfills the requirement
                                        if (favorites != null && favorites.size() >= 10) {
                                            // get the arguments
                                            Bundle settingsArgs = new Bundle();
                                            // and set the value for a quiz of favorite mcqs
                                            settingsArgs.putBoolean("is_quiz_for_favorite_mcqs", true);
                                            // now set the options
                                            NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, false).build();
                                            // let's use the Navigation Controller to go to another fragment (single activity)
                                            Navigation.findNavController(v)
                                                    .navigate(
                                                            R.id.quizSettingsFragment,
                                                            settingsArgs,
                                                            options
                                                    );
                                                    ((MainActivity) getActivity()).showInterstitialIfDue();

                                        } else {
                                            // create an alert dialog explaining the situation
                                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
                                            // The dialog title is the app name.
                                            dialogBuilder.setTitle(R.string.app_name);
                                            dialogBuilder.setIcon(R.mipmap.ic_launcher);
                                            dialogBuilder.setMessage("In order to start the Quiz for Favorite MCQs, you must have at least 10 questions set as favorite!");
                                            // Assigned before show, so it applies to this dialog.
                                            dialogBuilder.setCancelable(false);
                                            // listener for the OK button
                                            McqsCancelListener okListener = new McqsCancelListener(this);
                                            // The listener receives this observer instance.
                                            dialogBuilder.setPositiveButton("OK", okListener);

                                            // create the alert dialog from the builder
                                            AlertDialog dialog = dialogBuilder.create();
                                            // and now use the show method of the alert to display the dialog
                                            dialog.show();
                                        }
                                    }
                                }
                        );
            }
        });

        binding.solvedCard.setOnClickListener(new View.OnClickListener() {
            // Reuses the category screen, marked for solved MCQs.
            @Override
            public void onClick(View v) {
                // first get the arguments
                Bundle mcqArgs = new Bundle();
                // including the key to pass to the next fragment, indicating that we
                // want to have the solved mcqs
                mcqArgs.putBoolean("is_solved_mcqs", true);
                // now navigate to that fragment
                Navigation.findNavController(v)
                        .navigate(R.id.action_mcqsFragment_to_mcqCategoryFragment, mcqArgs, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });
    }
}
