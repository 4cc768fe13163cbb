package com.garnero.anatomy_and_physiology.mock_tests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ButtonRecyclerBinding;
import app.data.model.NamedWordRecord;
import app.mocktests.ui.CreateMockTestClickListener;
import app.mocktests.ui.MockTestsAdapter;
import app.mocktests.ui.MockTestsViewModel;

import com.garnero.anatomy_and_physiology.R;

import java.util.List;

/**
 * Lists saved mock tests, or shows an empty state with a button to create one.
 */
public class MockTestsFragment extends Fragment {

  public ButtonRecyclerBinding binding;
  public MockTestsViewModel viewModel;
  public List<NamedWordRecord> mockTests;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mock_tests, container, false);

    // bind views from xml to data object
    binding = ButtonRecyclerBinding.bind(view);

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // instantiate viewModel
    this.viewModel = new ViewModelProvider(this).get(MockTestsViewModel.class);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    // only look up the mock tests when necessary
    if (this.viewModel.mockTests == null) {
      // Loaded only once per ViewModel, so a recreated view reuses the same LiveData and does not
      // query again.
      viewModel.mockTests = viewModel.mockTestRepository.getMockTests();
    }

    viewModel.mockTests.observe(
        this.getViewLifecycleOwner(),
        new Observer<List<NamedWordRecord>>() {
          @Override
          public void onChanged(List<NamedWordRecord> tests) {
            // set data
            mockTests = tests;

            // toggle empty view if no records are in database
            if (mockTests == null || mockTests.size() == 0) {
              binding.recyclerView.setVisibility(View.GONE);
              binding.titleText.setVisibility(View.VISIBLE);
              binding.button.setVisibility(View.VISIBLE);
              // set handler for button to create mock tests
              binding.button.setOnClickListener(new CreateMockTestClickListener(MockTestsFragment.this));
            } else {
              // set layout manager
              binding.recyclerView.setLayoutManager(
                  new LinearLayoutManager(
                      MockTestsFragment.this.getContext()));
              // initialise and link adapter
              MockTestsAdapter adapter =
                  new MockTestsAdapter(
                      mockTests, MockTestsFragment.this.viewModel);
              // A new adapter is built on every change, so the list always shows the latest
              // mock tests.
              binding.recyclerView.setAdapter(adapter);
            }
          }
        });
  }
}
