package com.garnero.anatomy_and_physiology.mock_tests;

import androidx.lifecycle.Observer;

import app.mocktests.ui.QuestionSummaryTask;

import java.util.Map;

/**
 * Turns each chapter-count update into a background question-summary task so the main thread is not
 * blocked.
 */
public class MockTestSaveObserver implements Observer {

  public final MockTestQuestionsFragment owner;

  public MockTestSaveObserver(MockTestQuestionsFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onChanged(Object o) {
    Map counts = (Map) o;
    // A new thread starts on every change, so quick changes can run several tasks at once.
    new Thread(new QuestionSummaryTask(this, counts)).start();
  }
}
