/*
 * Lists the favourite questions of one chapter. onCreate builds the QuizViewModel. onCreateView
 * reads category_id and mcq_file_name from the arguments, decrypts that chapter's asset into
 * chapterMcqs through readAssets, and then observes the favourites for that category. On the first
 * delivery, the records become favoriteIds, the questions that CategoryFavoritesPredicate accepts
 * are passed to MarkSolvedConsumer, and those that QuestionStatePredicate keeps are shown. The
 * observer then removes itself, and when there are no favourites an empty list is shown instead of
 * a dialog.
 */
package com.garnero.anatomy_and_physiology.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.anatomy.mcqs.category.CategoryFavoritesPredicate;
import app.anatomy.mcqs.category.ExtractItemId;
import app.anatomy.mcqs.category.ExtractQuestionId;
import app.anatomy.mcqs.category.McqAdapter;
import app.anatomy.mcqs.category.MarkSolvedConsumer;
import app.anatomy.mcqs.category.QuestionStatePredicate;
import app.anatomy.mcqs.category.QuizViewModel;
import app.crypto.DesKeys;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.R;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class CategoryWiseFavoriteMcqsFragment extends Fragment {
    public RecyclerView recyclerView;
    public McqAdapter adapter;
    public List<McqQuestion> chapterMcqs;
    /**
     * Built from the favourite records, with keys from ExtractQuestionId and values from
     * ExtractItemId. It starts as an empty map, so the size check in onChanged works when no
     * favourites arrive.
     */
    public Map<Integer, Integer> favoriteIds;
    public QuizViewModel viewModel;
    /**
     * Stays 0 when there are no arguments or the category_id key is absent.
     */
    public int categoryId;

    /**
     * The favourites observer; CategoryFavoritesPredicate reads the fragment's favoriteIds through it.
     */
    public abstract class FavoritesObserver implements Observer<List<WordRecord>> {
        public final CategoryWiseFavoriteMcqsFragment fragment = CategoryWiseFavoriteMcqsFragment.this;
    }

    public CategoryWiseFavoriteMcqsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category_wise_favorite_mcqs,container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_category_wise_favorite_mcqs);
        // With no arguments the file name stays empty, so readAssets opens the bare "mcqs_2/"
        // path; that fails and leaves chapterMcqs empty.
        String categoryFile = "";
        if (getArguments() != null) {
            categoryId = getArguments().getInt("category_id", 0);
            categoryFile = getArguments().getString("mcq_file_name");
        }
        chapterMcqs = new ArrayList<>();
        // The file is read before the observer is registered, so chapterMcqs is already filled
        // when onChanged filters it.
        readAssets("mcqs_2/"+categoryFile);
        favoriteIds = new HashMap<>();

        //get favorites mcqs data
        viewModel.getFavoritesByCategory(categoryId).observe(getViewLifecycleOwner(), new FavoritesObserver() {
            @Override
            public void onChanged(List<WordRecord> favorites) {

                if (favorites != null && favorites.size() > 0) {

                    // Collectors.toMap throws IllegalStateException if two records give the same
                    // ExtractQuestionId key.
                    favoriteIds = (Map) favorites.stream()
                            .collect(Collectors.toMap(ExtractQuestionId.INSTANCE, ExtractItemId.INSTANCE));
                }
                //filter mcq where favoriteIds size > 0
                List<McqQuestion> filteredMcqs = new ArrayList<>();
                if (favoriteIds != null && favoriteIds.size() > 0) {
                    // The MarkSolvedConsumer pass runs before the QuestionStatePredicate filter,
                    // so that filter sees any change the consumer made to the questions.
                    chapterMcqs.stream().filter(new CategoryFavoritesPredicate(this)).forEach(MarkSolvedConsumer.INSTANCE);
                    filteredMcqs = chapterMcqs.stream().filter(QuestionStatePredicate.INSTANCE)
                            .collect(Collectors.toList());
                }
                // An adapter is always set, even one with an empty list, so the RecyclerView gets
                // an adapter whether or not favourites exist.
                adapter = new McqAdapter(getActivity(), filteredMcqs, viewModel);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);
                //stop observing once the list has been shown
                viewModel.getFavoritesByCategory(categoryId).removeObserver(this);
            }
        });

        return view;
    }

    // Decrypts the question list of one asset file into chapterMcqs; on failure chapterMcqs stays as it was
    @SuppressWarnings("unchecked")
    private void readAssets(String path) {
        try {
            // Reads the same layout as the other screens: a serialized List of SealedObject, each
            // unsealed with a DES cipher and DesKeys.getKey() into one McqQuestion, in file order.
            InputStream inputStream = getContext().getAssets().open(path);
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
            ArrayList<McqQuestion> mcqs = new ArrayList<>();
            for (SealedObject sealedObject : sealedObjects) {
                mcqs.add((McqQuestion) sealedObject.getObject(cipher));
            }
            // chapterMcqs is replaced only after every element has decrypted, so it never holds a
            // partial chapter.
            chapterMcqs = mcqs;
            objectInputStream.close();
            inputStream.close();
        } catch (Exception e) {
            // A failure is only printed, and chapterMcqs keeps the empty list set just before the
            // call.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment, so it lives as long as the fragment rather
        // than its view.
        viewModel = new ViewModelProvider(this).get(QuizViewModel.class);
    }
}
