package com.garnero.anatomy_and_physiology.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.TwoCardBinding;
import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

/**
 * This is the Fragment for everything related to Question and Answers.
 */
public class QuestionAndAnswersFragment extends Fragment {

    // this is the binding that we will use for the view's content
    public TwoCardBinding binding;

    /**
     * Inflates the two-card layout; throws naming the first missing card.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View viewRoot = inflater.inflate(R.layout.fragment_question_and_answers, container, false);

        int missingViewId = R.id.cardViewFavoriteQuestions;
        // get the view binding
        CardView favoriteQuestion = viewRoot.findViewById(R.id.cardViewFavoriteQuestions);

        CardView interviewQuestion = viewRoot.findViewById(R.id.cardViewInterviewQuestions);

        // Checked in order, so only the first missing card is reported.
        if (favoriteQuestion == null) {
            missingViewId = R.id.cardViewFavoriteQuestions;
        } else if (interviewQuestion == null) {
            missingViewId = R.id.cardViewInterviewQuestions;
        } else {
            // The layout root must be a ConstraintLayout or this cast throws ClassCastException.
            binding = new TwoCardBinding((ConstraintLayout) viewRoot, favoriteQuestion,interviewQuestion);

            // and we return the inflated view
            return viewRoot;
        }

        String missingId = viewRoot.getResources().getResourceName(missingViewId);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingId)
        );
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        // and now we set the click listeners for the card views
        binding.interviewQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Both cards open the same destination, and only this flag tells it which list to
                // show.
                Bundle args = new Bundle();
                // and mark that we want all questions, not only the favorites
                args.putBoolean("is_favorite_question", false);

                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(
                                R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment,
                                args,
                                null
                        );
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });

        binding.favoriteQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set to true here, the same key the interview questions card sets to false.
                Bundle args = new Bundle();
                // and mark that we want the favorite questions
                args.putBoolean("is_favorite_question", true);

                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(
                                R.id.action_questionAndAnswersFragment_to_interviewQuestionsDetailFragment,
                                args,
                                null
                        );

                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });

    }
}
