/*
 * Builds the favourites quiz once the favourite records arrive. For a non-empty list it first maps
 * the records into favoriteKeys. Then, for each chapter that has a favourite, it decrypts that
 * chapter's questions from the assets and adds the ones matching a favourite record to the
 * fragment's favoriteMcqs. Finally it gives the fragment's view model a fresh questions holder and
 * an answers array sized to that count, asks the fragment to set up its count spinner, and
 * detaches itself from the favourites LiveData. A null or empty list changes nothing and leaves
 * the observer attached for a later delivery.
 */
package app.quiz.adapter;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.anatomy.mcqs.category.ChapterInfo;
import app.crypto.DesKeys;
import app.data.model.WordRecord;

import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;
import com.garnero.anatomy_and_physiology.quiz.QuizSettingsFragment;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class QuizQuestionsObserver implements Observer<List<WordRecord>> {
    public final QuizSettingsFragment fragment;
    public QuizQuestionsObserver(QuizSettingsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChanged(List<WordRecord> records) {
        if(records != null && records.size() > 0) {
            fragment.allMcqs = new ArrayList<>();
            fragment.favoriteMcqs = new ArrayList<>();
            fragment.favoriteKeys = new HashMap<>();
            // Collectors.toMap throws on two records with the same key, so keys must be unique
            // here.
            fragment.favoriteKeys = (Map) records.stream().collect(Collectors.toMap(ResultKeyMapper.INSTANCE, ResultNameMapper.INSTANCE));
            ArrayList<ChapterInfo> chapters = (ArrayList<ChapterInfo>) ChapterInfo.getChapters();
            for (ChapterInfo chapter : chapters) {
                // Only whether some record's category is this chapter matters, so the search
                // stops at the first match.
                List<WordRecord> chapterFavorites = records.stream().filter(r -> {
                    return new OptionMatchFilter(chapter).test(r);
                }).limit(1).collect(Collectors.toList());
                if (chapterFavorites.size() > 0) {
                    // load and decrypt the chapter's questions from the assets
                    try {
                        // allMcqs is replaced for every chapter that loads, so after the loop it
                        // holds only the last loaded chapter. If loading throws, it still holds
                        // the previous chapter's list, or the empty list set above.
                        InputStream inputStream = fragment.getContext().getAssets().open("mcqs_2/" + chapter.fileName);
                        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
                        List<SealedObject> sealedObjects = (List<SealedObject>) objectInputStream.readObject();
                        // Each sealed object is decrypted with DES under DesKeys.getKey(), the
                        // same cipher setup QuizViewModel uses for its asset files.
                        Cipher cipher = Cipher.getInstance("DES");
                        cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
                        ArrayList<McqQuestion> mcqs = new ArrayList<>();
                        for (SealedObject so : sealedObjects) {
                            mcqs.add((McqQuestion) so.getObject(cipher));
                        }
                        fragment.allMcqs = mcqs;
                        objectInputStream.close();
                        inputStream.close();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // A question is kept when its id and this chapter's id make the key of a
                    // favourite record; the others are dropped.
                    final List<McqQuestion> favoriteMcqs = fragment.allMcqs.stream().
                            filter(m -> new QuestionKeyFilter(this, chapter).test(m)).
                            collect(Collectors.toList());
                    favoriteMcqs.stream().forEach(QuestionFlagger.INSTANCE);
                    fragment.favoriteMcqs.addAll(favoriteMcqs);
                }
            }
            // reset the view model's question state for the collected questions
            QuizViewModel viewModel = fragment.viewModel;
            if (viewModel.questions != null) {
                viewModel.questions = null;
            }
            viewModel.questions = new MutableLiveData<>();
            // The chained assignment stores the favourites count in questionCount and also uses it
            // as the array length. For example, 12 favourites give 12 answer slots, each starting
            // as null.
            viewModel.answers = new Integer[viewModel.questionCount = fragment.favoriteMcqs.size()];
            fragment.setupCountSpinner();
            // Removing the observer here means this work runs for the first non-empty delivery
            // only; later changes to the favourites do not rebuild the list.
            fragment.favoritesViewModel.getFavorites().removeObserver(this);
        }
    }
}
