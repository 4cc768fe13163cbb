/*
 * Lists the chapters that contain at least one favourite question. onCreate builds the
 * QuizViewModel. onCreateView observes all favourites, groups them into categoryMap by the key
 * from CategoryIdFunction, and keeps the chapters from ChapterInfo.getChapters() that
 * FavoriteCategoryPredicate accepts, shown through a CategoryListAdapter. An empty or null
 * favourites list instead shows a dialog that returns to the MCQs screen.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.navigation.Navigation;
import androidx.navigation.NavOptions;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.anatomy.mcqs.category.CategoryIdFunction;
import app.anatomy.mcqs.category.CategoryListAdapter;
import app.anatomy.mcqs.category.ChapterInfo;
import app.anatomy.mcqs.category.FavoriteCategoryPredicate;
import app.anatomy.mcqs.category.QuizViewModel;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FavoriteCategoriesFragment extends Fragment {
    public QuizViewModel viewModel;
    public RecyclerView recyclerView;
    public CategoryListAdapter adapter;
    /**
     * Favourite records grouped by the key from CategoryIdFunction; it is null until the first
     * non-empty delivery.
     */
    public Map<Integer, List<WordRecord>> categoryMap;

    /**
     * The favourites observer; FavoriteCategoryPredicate reads the fragment's categoryMap through it.
     */
    public abstract class FavoritesObserver implements Observer<List<WordRecord>> {
        public final FavoriteCategoriesFragment fragment = FavoriteCategoriesFragment.this;
    }

    public FavoriteCategoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_categories, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_favorite_categories);

        //get favorites mcqs data
        viewModel.getFavorites().observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<WordRecord> favorites) {

                if (favorites != null && favorites.size() > 0) {
                    categoryMap = new HashMap<>();
                    if (favorites.size() > 0) {
                        // groupingBy puts every record into a list under its key, so repeated keys
                        // are allowed. Example: three favourites from one chapter and one from
                        // another give a map of size 2.
                        categoryMap = (Map) favorites.stream().collect(Collectors.groupingBy(CategoryIdFunction.INSTANCE));
                    }
                    Log.d("FavoriteCategoriesFragm", "onChanged: FavoriteCategoriesMap: " + categoryMap.size());

                    List<ChapterInfo> chapterInfos = new ArrayList<>();
                    chapterInfos = ChapterInfo.getChapters();
                    // Chapters keep the order that getChapters returns; only those the predicate
                    // accepts remain.
                    List<ChapterInfo> list = chapterInfos.stream().filter(new FavoriteCategoryPredicate(this)).collect(Collectors.toList());

                    adapter = new CategoryListAdapter(list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                } else {
                    // non-cancelable dialog that leads back to the MCQs screen
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setMessage("No favorite mcqs found!");
                    builder.setCancelable(false);
                    builder.setPositiveButton("ok", (dialog, which) -> {
                        // popUpTo with inclusive set to true pops the back stack down to and
                        // including mcqsFragment before opening it again, so Back does not return
                        // to this empty screen.
                        Navigation.findNavController(view).navigate(R.id.mcqsFragment, null
                                , new NavOptions.Builder().setPopUpTo(R.id.mcqsFragment, true).build());
                    });
                    builder.create().show();
                }
            }
        });

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
    }
}
