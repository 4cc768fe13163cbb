/*
 * Dashboard for mock tests: its cards lead to the custom random, create, saved-tests and scores
 * screens, or start a quick random test in place. The scores card reuses
 * quizTopLevelDetailsFragment and tells it what to show through a boolean argument. The quick
 * random card hides the action bar and observes progressVisibility on the activity-scoped
 * CreateMockTestViewModel to show an overlay. It then sets that value to VISIBLE and hands this
 * fragment to MockTestPreloader on a new thread. After navigating, the other cards call the
 * activity's showInterstitialIfDue.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.binding.ScrollCardListBinding;
import app.mocktests.ui.CreateMockTestViewModel;
import app.mocktests.ui.MockTestPreloader;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;

public class MockTestsDashboardFragment extends Fragment {

  public static final int DEFAULT_REQUEST = 0;

  public ScrollCardListBinding binding;
  public CreateMockTestViewModel viewModel;
  /**
   * Created in onCreate, so it is bound to the looper of the thread that runs onCreate.
   */
  public Handler handler;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the view to the container.
    View view =
        inflater.inflate(
            R.layout.fragment_mock_tests_dashboard, container, false);

    // bind views from xml to data object
    binding = ScrollCardListBinding.bind(view);

    return view;
  }

  /**
   * onCreate runs before onCreateView and onViewCreated, so viewModel is set before any click
   * listener can use it. Scoping it to the activity shares the instance with the other mock-test
   * fragments.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.viewModel =
        new ViewModelProvider(this.requireActivity()).get(CreateMockTestViewModel.class);

    this.handler = new Handler();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    binding.customRandomCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NavController controller = Navigation.findNavController(binding.scrollView);
            controller.navigate(
                R.id.action_mockTestsDashboardFragment_to_customRandomMockTestFragment,
                null,
                null);
            ((MainActivity) getActivity()).showInterstitialIfDue();
          }
        });
    // Setting a listener makes the overlay clickable, so while it is visible, touches on it are
    // consumed instead of reaching the cards beneath.
    binding.linearLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {}
        });
    binding.quickRandomCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The action bar is hidden only if the activity has one; the cast assumes the host is
            // an AppCompatActivity.
            if (((AppCompatActivity) MockTestsDashboardFragment.this.getActivity()).getSupportActionBar()
                != null) {
              ((AppCompatActivity) MockTestsDashboardFragment.this
                  .getActivity())
                  .getSupportActionBar()
                  .hide();
            }
            // show progress bar

            MockTestsDashboardFragment.this.viewModel =
                new ViewModelProvider(
                        MockTestsDashboardFragment.this.requireActivity())
                    .get(CreateMockTestViewModel.class);
            // This observer is tied to the view lifecycle and removed when the view is destroyed.
            MockTestsDashboardFragment.this.viewModel.progressVisibility.observe(
                MockTestsDashboardFragment.this.getViewLifecycleOwner(),
                new Observer<Integer>() {
                  @Override
                  public void onChanged(Integer visibility) {
                    // The observed value is passed straight to setVisibility, so visibility must
                    // hold View.VISIBLE, INVISIBLE or GONE.
                    binding.linearLayout.setVisibility(visibility);
                  }
                });
            // Setting VISIBLE shows the overlay before the preloader thread starts.
            MockTestsDashboardFragment.this.viewModel.progressVisibility.setValue(View.VISIBLE);
            // MockTestPreloader runs off the main thread, so the overlay set VISIBLE just above
            // can appear while the preloader works.
            new Thread(new MockTestPreloader(MockTestsDashboardFragment.this))
                .start();
          }
        });
    binding.createCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // This has the same optional action-bar hiding as the quick random card, done before
            // navigating to the create screen.
            if (((AppCompatActivity) MockTestsDashboardFragment.this.getActivity()).getSupportActionBar()
                != null) {
              ((AppCompatActivity) MockTestsDashboardFragment.this
                  .getActivity())
                  .getSupportActionBar()
                  .hide();
            }

            NavController controller = Navigation.findNavController(binding.scrollView);
            controller.navigate(
                R.id.action_mockTestsDashboardFragment_to_createMockTestFragment,
                null,
                null);
            ((MainActivity) getActivity()).showInterstitialIfDue();
          }
        });
    binding.savedTestsCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NavController controller = Navigation.findNavController(binding.scrollView);
            controller.navigate(
                R.id.action_mockTestsDashboardFragment_to_mockTestsFragment,
                null,
                null);
            ((MainActivity) getActivity()).showInterstitialIfDue();
          }
        });
    binding.scoresCard.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Bundle args = new Bundle();
            // This flag is the only argument passed; the destination reads it to decide that
            // mock-test scores were asked for.
            args.putBoolean("is_request_for_mock_scores", true);

            NavController controller = Navigation.findNavController(binding.scrollView);
            // This navigates by destination id rather than by an action from this fragment, so no
            // action-specific transition options apply.
            controller.navigate(
                R.id.quizTopLevelDetailsFragment, args, null);
            ((MainActivity) getActivity()).showInterstitialIfDue();
          }
        });
  }
}
