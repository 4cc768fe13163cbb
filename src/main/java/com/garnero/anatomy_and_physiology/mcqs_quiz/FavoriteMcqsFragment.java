/*
 * Gives a choice between two buttons: one opens the list of all favourite questions and the other
 * opens the favourite chapters, each through a navigation action with no arguments.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.navigation.Navigation;

import com.garnero.anatomy_and_physiology.R;

public class FavoriteMcqsFragment extends Fragment {

    public FavoriteMcqsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorite_mcqs, container, false);
        Button buttonAllFavoriteMcqs = (Button) view.findViewById(R.id.buttonAllFavoriteMcqs);
        Button buttonCategoryWiseFavoriteMcqs = (Button) view.findViewById(R.id.buttonCategoryWiseFavoriteMcqs);

        // Each listener navigates by an action id, so the destination and transitions come from
        // the navigation graph; arguments and options are passed as null.
        buttonAllFavoriteMcqs.setOnClickListener(v -> {
            Navigation.findNavController(v).navigate(R.id.action_favoriteMcqsFragment_to_allFavoriteMcqsFragment,null
                    , null);
        });
        buttonCategoryWiseFavoriteMcqs.setOnClickListener(v -> {
            Navigation.findNavController(v).navigate(R.id.action_favoriteMcqsFragment_to_favoriteCategoriesFragment,null
                    ,null);
        });

        return view;
    }
}
