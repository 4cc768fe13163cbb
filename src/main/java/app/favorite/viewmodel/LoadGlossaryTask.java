/*
 * Turns a list of favorite words into glossary entries for the favorites screen. It first rebuilds
 * the fragment's favorites map, keyed "wordId:letter". It records the highest favorite wordId for
 * each letter, then loads each letter's glossary file once and scans fragment.glossaries for
 * matching entries. Matches are tagged with their favorite's position, sorted back into the list's
 * order and appended to fragment.favoriteWords. A new GlossaryAdapter is then installed through
 * the fragment's handler.
 */
package app.favorite.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.data.model.FavoriteWord;
import app.favorite.view.GlossaryAdapter;

import com.garnero.anatomy_and_physiology.favorite_words.FavoriteWordsFragment;
import com.garnero.anatomy_and_physiology.favorite_words.FavoriteWordsObserver;
import com.garnero.anatomy_and_physiology.glossary.Glossary;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LoadGlossaryTask implements Runnable {

    public final FavoriteWordsObserver owner;
    public final List<FavoriteWord> words;

    @Override
    public void run() {
        // A fresh map is set first, so a null or empty list leaves an empty map rather than the
        // previous one.
        owner.fragment.favorites = new HashMap<>();
        if (words != null && words.size() > 0) {
            // Two favorites with the same "wordId:letter" key keep the first one's id.
            owner.fragment.favorites = (Map<String, Integer>) words.stream().collect(Collectors.toMap(FavoriteKeyFunction.INSTANCE, FavoriteIdFunction.INSTANCE, (a, b) -> a));
        }
        // Highest favorite wordId per letter
        HashMap<Integer, Integer> fileRangeMap = new HashMap<>();
        // For example, favorites (letter 1, id 5) and (letter 1, id 9) leave 1 mapped to 9.
        for (FavoriteWord word : words) {
            if (!fileRangeMap.containsKey(word.letter)) {
                fileRangeMap.put(word.letter, word.wordId);
            } else if (fileRangeMap.get(word.letter) < word.wordId) {
                fileRangeMap.put(word.letter, word.wordId);
            }
        }
        ArrayList<Integer> visitedLetters = new ArrayList<>();
        List<IndexedGlossary> list = new ArrayList<>();
        // visitedLetters makes each letter's file load and scan happen once, at that letter's
        // first favorite.
        for (FavoriteWord word : words) {
            if (!visitedLetters.contains(word.letter)) {
                visitedLetters.add(word.letter);
                if (word.letter == 0) {
                    FavoriteWordsFragment.loadGlossaryFile(owner.fragment, "num_gl.txt");
                } else {
                    // Letter 1 gives char 97, 'a', so "a_gl.txt" is loaded. Letter 0 uses
                    // "num_gl.txt" instead.
                    FavoriteWordsFragment.loadGlossaryFile(owner.fragment, (char)(word.letter+96) + "_gl.txt");
                }
                // Every favorite of the current letter is matched here, and i records its position
                // in words for sorting later.
                for (int i = 0; i < words.size(); i++) {
                    if (words.get(i).letter == word.letter) {
                        for (Glossary glossary : owner.fragment.glossaries) {
                            if (glossary.getId() == words.get(i).wordId && glossary.getLetter() == words.get(i).letter) {
                                list.add(new IndexedGlossary(glossary, i));
                                // Stops scanning once the letter's highest favorited wordId
                                // matches; other matches keep the scan going, so several entries
                                // per favorite can be added.
                                if (fileRangeMap.get(word.letter) == glossary.getId()) {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Sorting by index puts the entries back in the order of words, which follows the list
        // mode the view model chose.
        list = (List<IndexedGlossary>) list.stream().sorted(Comparator.comparing(IndexKeyFunction.INSTANCE)).collect(Collectors.toList());
        for (IndexedGlossary indexedGlossary : list) {
            owner.fragment.favoriteWords.add(indexedGlossary.glossary);
        }
        // The adapter and views are set up inside the posted Runnable, so they change on the
        // handler's thread rather than the thread running this task.
        owner.fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                owner.fragment.adapter = null;
                // The adapter receives favoriteWords itself, so its filter refills that same list.
                owner.fragment.adapter = new GlossaryAdapter(owner.fragment.favoriteWords, owner.fragment.viewModel, owner.fragment.favorites);
                owner.fragment.binding.recyclerView.setLayoutManager(new LinearLayoutManager(owner.fragment.getActivity()));
                owner.fragment.binding.recyclerView.setAdapter(owner.fragment.adapter);
                owner.fragment.binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    public LoadGlossaryTask(FavoriteWordsObserver owner, List<FavoriteWord> words) {
        this.owner = owner;
        this.words = words;
    }

    /**
     * Pairs a glossary entry with the position of its favorite in words, which is the key used for
     * sorting.
     */
    static class IndexedGlossary {
        public Glossary glossary;
        public int index;
        public IndexedGlossary(Glossary glossary, int index) {
            this.glossary = glossary;
            this.index = index;
        }
    }

}
