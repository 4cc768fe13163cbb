package com.garnero.anatomy_and_physiology.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.binding.ScrollCardsBinding;
import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

/*
This class is the Fragment which presents the actual dashboard, and the corresponding card views.
Each card view navigates to another fragment when clicked.
 */
public class DashboardFragment extends Fragment {

    // this is the binding that we will use for the view's content
    public ScrollCardsBinding binding;

    /**
     * Inflates the dashboard and binds its four cards; a missing card throws instead of returning
     * a partial view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout, which will instantiate the corresponding view class
        View viewRoot = inflater.inflate(R.layout.dashboard_design_two, container, false);

        // Overwritten below with the first missing card's ID.
        int missingCardId = R.id.cardViewEssayQuestions;
        // get the view binding
        CardView essayQuestionsCard = viewRoot.findViewById(R.id.cardViewEssayQuestions);
        CardView glossaryCard = viewRoot.findViewById(R.id.cardViewGlossary);
        CardView mcqsCard = viewRoot.findViewById(R.id.cardViewMcqs);
        CardView mockTestsCard = viewRoot.findViewById(R.id.cardViewMockTests);

        // Checked in order, so only the first missing card is named in the error.
        if (essayQuestionsCard == null) {
            missingCardId = R.id.cardViewEssayQuestions;
        } else if (glossaryCard == null) {
            missingCardId = R.id.cardViewGlossary;
        }else if (mcqsCard == null) {
            missingCardId = R.id.cardViewMcqs;
        }else if (mockTestsCard == null) {
            missingCardId = R.id.cardViewMockTests;
        }else {
            // The layout root must be a ScrollView or this cast throws ClassCastException.
            ScrollView scrollView = (ScrollView) viewRoot;
            binding = new app.binding.ScrollCardsBinding(scrollView, mockTestsCard, essayQuestionsCard, mcqsCard, glossaryCard);

            // and we return the inflated view
            return scrollView;
        }

        // Resolves the ID to its resource name so the error names the missing view.
        String missingId = viewRoot.getResources().getResourceName(missingCardId);
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(missingId)
        );
    }

    /**
     * Relies on binding set by onCreateView; it is only reached when all four cards were found.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // and now we set the click listeners for the card views

        binding.essayQuestionsCard.setOnClickListener(new View.OnClickListener() {
            // Opens the MCQ category screen in essay mode, then shows an interstitial if one is
            // due.
            @Override
            public void onClick(View v) {
                // first get the arguments
                Bundle mcqArgs = new Bundle();
                // including the key to pass to the next fragment, indicating that we
                // want to have essay questions
                mcqArgs.putBoolean("is_essay_questions", true);
                // now navigate to that fragment
                Navigation.findNavController(v)
                        .navigate(R.id.mcqCategoryFragment, mcqArgs, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();
            }
        });

        binding.mockTestsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(R.id.action_dashboardFragment_to_mockTestsDashboardFragment, null, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });

        binding.mcqsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(R.id.action_dashboardFragment_to_mcqsFragment, null, null);
                ((MainActivity) getActivity()).showInterstitialIfDue();

            }
        });

        binding.glossaryCard.setOnClickListener(new View.OnClickListener() {
            // Unlike the other cards, glossary navigation never shows an interstitial.
            @Override
            public void onClick(View v) {
                // let's use the Navigation Controller to go to another fragment (single activity)
                Navigation.findNavController(v)
                        .navigate(R.id.glossaryFragment, null, null);
            }
        });
    }
}
