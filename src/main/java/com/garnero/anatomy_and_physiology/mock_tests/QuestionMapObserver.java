/*
 * Passes each new per-category count map to a CategorySummaryTask, together with this observer,
 * and runs that task on a new background thread.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import androidx.lifecycle.Observer;

import app.mocktests.ui.CategorySummaryTask;

import java.util.Map;

public class QuestionMapObserver implements Observer<Map<Integer, Integer>> {

    public final CreateMockTestFragment owner;

    public QuestionMapObserver(CreateMockTestFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onChanged(Map<Integer, Integer> counts) {
        new Thread(new CategorySummaryTask(this, counts)).start();
    }
}
