/*
 * Reacts to each favorite list delivered by the view model: an empty list switches the fragment to
 * its empty view, and the list is handed to a LoadGlossaryTask on a new thread.
 */
package com.garnero.anatomy_and_physiology.favorite_words;

import android.view.View;

import androidx.lifecycle.Observer;

import app.favorite.viewmodel.LoadGlossaryTask;

import java.util.List;

public class FavoriteWordsObserver implements Observer {
    public final FavoriteWordsFragment fragment;

    public FavoriteWordsObserver(FavoriteWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;

        if (list.size() <= 0) {
            //set and show empty view
            fragment.binding.titleText.setVisibility(View.VISIBLE);
            fragment.binding.recyclerView.setVisibility(View.GONE);
        }
        // During a search the reload is skipped and the observer stays registered for the next
        // update.
        if (!fragment.searchFocused) {
            if (fragment.favoriteWords.size() > 0) {
                fragment.favoriteWords.clear();
            }
            new Thread(new LoadGlossaryTask(this, list)).start();
            fragment.viewModel.selectList(FavoriteWordsFragment.DEFAULT_MODE).removeObserver(this);
        }
    }
}
