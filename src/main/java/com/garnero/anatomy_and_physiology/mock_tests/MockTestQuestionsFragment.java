/*
 * Loads one category's encrypted question list from the app assets, decrypts it into McqQuestion
 * objects and shows them in a selectable list. onCreate does the loading so that the list is ready
 * before onCreateView hands it to McqSelectionAdapter, together with the category id and an
 * activity-scoped CreateMockTestViewModel shared with the other mock-test screens. Observers on
 * that view model do two things: they update a selected-count bar, with interstitial calls at some
 * counts, and they pass per-category counts to a background summary task. The summary button shows
 * those summaries in a dialog, and the next button moves on to the save screen. A search action
 * view filters the adapter as the query changes, and onDestroyView hides the keyboard and detaches
 * the focus listener.
 */
package com.garnero.anatomy_and_physiology.mock_tests;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListLayoutBinding;
import app.crypto.DesKeys;
import app.mocktests.ui.CreateMockTestViewModel;
import app.mocktests.ui.McqSelectionAdapter;
import app.mocktests.ui.SummaryAdapter;

import app.common.util.FilePathUtils;
import app.util.AesCipherHelper;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.garnero.anatomy_and_physiology.R;
import com.garnero.anatomy_and_physiology.mcqs_quiz.McqQuestion;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

public class MockTestQuestionsFragment extends Fragment {

  /**
   * Static, so every instance of this fragment in the process shares it, and it survives when the
   * fragment is recreated; it holds the selected count at which showInterstitialNow was last
   * called, starting at 1.
   */
  public static int lastMilestone = 1;
  public ListLayoutBinding binding;
  public int categoryId;
  public List<McqQuestion> questions;
  public CreateMockTestViewModel viewModel;
  public SearchView searchView;
  public McqSelectionAdapter questionsAdapter;
  public Handler handler = new Handler();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, onCreateOptionsMenu is never called and the search view below is never set up.
    this.setHasOptionsMenu(true);
    // get viewmodel to observe live count of selected questions
    this.viewModel =
        new ViewModelProvider(this.requireActivity()).get(CreateMockTestViewModel.class);
    // get questions from arguments
    this.questions = new ArrayList<>();
    Bundle args = this.getArguments();
    // Loading runs only when category_id was passed; otherwise questions stays the empty list made
    // above, so the adapter gets an empty list rather than null, and categoryId stays 0.
    if (args != null && args.containsKey("category_id")) {
      this.categoryId = this.getArguments().getInt("category_id");

      String questions_file_path =
          FilePathUtils.concat("mcqs_2/", this.getArguments().getString("category_file_name"));

      // Every exception here is printed and swallowed, because the catch takes any Exception: a
      // missing asset, a wrong stream class, a bad key or a failed cast. Questions decrypted
      // before a failure stay in the list; for example, if the third sealed object fails, the
      // first two are still shown.
      try {
        // get the questions file
        InputStream is = this.getContext().getAssets().open(questions_file_path);

        // initialise input stream
        ObjectInputStream ois = new ObjectInputStream(is);

        // read questions
        List<SealedObject> questionsSealed = (List<SealedObject>) ois.readObject();

        // initialise and setup cipher to decrypt questions
        Cipher cipher = Cipher.getInstance("DES");
        // One cipher instance in decrypt mode is reused for every sealed object in the loop below.
        cipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());

        // prepare array list of questions
        this.questions = new ArrayList<>();

        // read each question from the array list of sealed questions
        for (SealedObject questionSealed : questionsSealed) {
          // getObject(cipher) decrypts and deserializes one entry, and the cast throws
          // ClassCastException if the entry is not an McqQuestion; that exception lands in the
          // catch below.
          McqQuestion q = (McqQuestion) questionSealed.getObject(cipher);
          this.questions.add(q);
        }

        // close object stream
        ois.close();
        is.close();

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    View view =
        inflater.inflate(
            R.layout.fragment_mock_test_questions, container, false);

    // bind views from xml to data object
    binding = ListLayoutBinding.bind(view);
    // initialise recycler view adapter and assign it
    Context context = this.getContext();

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

    // A new adapter is built each time the view is created, but it gets the same questions list
    // that onCreate loaded once.
    this.questionsAdapter =
        new McqSelectionAdapter(this.questions, this.categoryId, this.viewModel);
    binding.recyclerView.setAdapter(questionsAdapter);

    return view;
  }

  @Override
  public void onDestroyView() {
    // must be called according to documentation
    super.onDestroyView();

    // searchView is only assigned once onCreateOptionsMenu has run, so the view can be destroyed
    // before a menu ever existed.
    if (this.searchView != null) {
      final InputMethodManager imm;
      imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
      // Removing the listener keeps focus changes during teardown from reaching the callback,
      // which calls getActivity().
      searchView.setOnQueryTextFocusChangeListener(null);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    // observe the selection map and process it on a background thread
    this.viewModel.countsByCategoryData.observe(
        getViewLifecycleOwner(), new MockTestSaveObserver(MockTestQuestionsFragment.this));

    // set up observer to track and display count of active selections
    this.viewModel.selectedCountData.observe(
        this.getViewLifecycleOwner(),
        new Observer<Integer>() {
          @Override
          public void onChanged(Integer selectedCount) {
            // A count of zero or less hides the bar and always displays 0, whatever the negative
            // value was.
            if (selectedCount <= 0) {
              binding.linearLayout.setVisibility(View.GONE);
              binding.statusText.setText(String.valueOf(0));
            } else {
              // A milestone is a count one short of a multiple of 15. For example, at 14
              // selections, 15 % 15 == 0; if lastMilestone is not 14, showInterstitialNow runs and
              // 14 is stored. Deselecting to 13 and reselecting to 14 then takes the
              // loadInterstitialAd branch instead.
              if ((selectedCount + 1) % 15 == 0
                  && selectedCount != MockTestQuestionsFragment.lastMilestone) {
                ((MainActivity) getActivity()).showInterstitialNow();
                MockTestQuestionsFragment.lastMilestone = selectedCount;
              } else {
                ((MainActivity) getActivity()).loadInterstitialAd();
              }
              binding.linearLayout.setVisibility(View.VISIBLE);
              binding.statusText.setText(String.valueOf(selectedCount));
            }
          }
        });

    // ==================================================================
    // set up actions for summary button
    binding.summaryButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // build the alert dialog
            AlertDialog.Builder builder =
                new AlertDialog.Builder(MockTestQuestionsFragment.this.getActivity());
            // toUpperCase() uses the device's default locale.
            String summaryTitle = "Selection Summary:".toUpperCase();
            builder.setTitle(summaryTitle);
            builder.setIcon(R.mipmap.ic_launcher);

            // inflate the custom view with the recycler view
            LayoutInflater inflater = getLayoutInflater();
            View customView =
                inflater.inflate(R.layout.alert_dialog_selection_summary, null);
            RecyclerView recyclerView =
                    customView.findViewById(R.id.recycler_view_selection_summary);
            recyclerView.setLayoutManager(
                new LinearLayoutManager(MockTestQuestionsFragment.this.getContext()));
            // Shows whatever questionSummaries holds at click time; it is built in the background
            // from countsByCategoryData.
            SummaryAdapter adapter =
                new SummaryAdapter(viewModel.questionSummaries);
            recyclerView.setAdapter(adapter);

            builder.setView(customView);

            // at last add the 'OK' button to the alert dialog
            builder.setCancelable(false);
            DialogInterface.OnClickListener onClickListener =
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                  }
                };
            builder
                .setPositiveButton("OK", onClickListener)
                // build and display
                .create()
                .show();
          }
        });

    // ============= set up actions for save mock test button ======================
    binding.nextButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            // When isConnected returns false, the click does nothing, with no message and no
            // navigation.
            if (!AesCipherHelper.isConnected(MockTestQuestionsFragment.this.getActivity())) {
              return;
            }

            NavController controller = Navigation.findNavController(binding.root);
            controller.navigate(
                R.id.action_mockTestQuestionsFragment_to_saveMockTestFragment, null, null);
          }
        });
  }

  /**
   * No menu is inflated here; the menu must already hold the menu_search item, which this method
   * only makes visible and configures.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // get a reference to the menu item
    MenuItem item = menu.findItem(R.id.menu_search);
    item.setVisible(true);
    // get action view for menuItem and cast
    this.searchView = (SearchView) item.getActionView();
    // The view is shown expanded and asks for focus at once. That request happens before the focus
    // listener below is attached, so it does not pass through that listener.
    this.searchView.setIconifiedByDefault(false);
    this.searchView.setFocusable(true);
    this.searchView.setIconified(false);
    this.searchView.setFocusableInTouchMode(true);
    this.searchView.requestFocusFromTouch();

    searchView.setQueryHint("Search...");
    // IME_ACTION_DONE makes the keyboard's action key read "done".
    searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

    // set onFocusChangedListener that shows/closes the keyboard
    this.searchView.setOnQueryTextFocusChangeListener(
        new View.OnFocusChangeListener() {
          @Override
          public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus shows the keyboard for the search view; losing it resets the query and
            // hides the keyboard.
            if (hasFocus) {
              // show keyboard
              InputMethodManager imm;
              imm =
                  (InputMethodManager)
                      getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              if (imm != null)
                imm.showSoftInput(
                    MockTestQuestionsFragment.this.searchView, 0);
            } else {
              // clear search view query and focus
              MockTestQuestionsFragment.this.searchView.setQuery("", false);
              // setQuery above fires onQueryTextChange with an empty string, so the adapter filter
              // runs again with an empty query before focus is cleared.
              MockTestQuestionsFragment.this.searchView.clearFocus();
              // hide keyboard
              InputMethodManager imm;
              imm =
                  (InputMethodManager)
                      getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
              if (imm != null)
                imm.hideSoftInputFromWindow(
                    MockTestQuestionsFragment.this.searchView.getWindowToken(), 0);
            }
          }
        });

    this.searchView.setOnQueryTextListener(
        new SearchView.OnQueryTextListener() {

          @Override
          public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit handling to SearchView's default behaviour, since
            // filtering already happens as the text changes.
            return false;
          }

          @Override
          public boolean onQueryTextChange(String newText) {
            // The filter runs on every text change, so each keystroke starts another filter pass
            // over the adapter's data.
            MockTestQuestionsFragment.this.questionsAdapter.getFilter().filter(newText);

            return false;
          }
        });
  }
}
