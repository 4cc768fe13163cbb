/*
 * Loads short questions from an asset file, shows them in a recycler view and filters them from a
 * search field in the options menu. onCreate reads the file name argument, opens it under
 * "essay_questions_2/", reads a serialized list of SealedObject, unseals each with a DES cipher
 * keyed by DesKeys and builds the adapter. onViewCreated attaches that adapter.
 * onCreateOptionsMenu wires the SearchView to the adapter's filter and to the soft keyboard, and
 * onPause hides the keyboard and removes the focus listener. Loading happens only in onCreate, so
 * the list stays fixed for the fragment's life.
 */
package com.garnero.anatomy_and_physiology.short_questions;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PlainRecyclerBinding;
import app.anatomy.core.shortquestions.ShortQuestionsAdapter;
import app.crypto.DesKeys;

import com.garnero.anatomy_and_physiology.R;

import app.common.util.FilePathUtils;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;

/**
 * Fragment to display list of Short Questions and Answers
 */
public class ShortQuestionsFragment extends Fragment {

	/**
	 * Starts as an empty list, so a failure while reading or decrypting leaves the screen with no
	 * rows.
	 */
	public List<ShortQuestion> questions;

	public PlainRecyclerBinding binding;
	public ShortQuestionsAdapter adapter;
	public String fileName;
	public SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Without this, onCreateOptionsMenu is not called and the search view is never set up.
		setHasOptionsMenu(true);

		Bundle args = this.getArguments();
		if (args != null) {
			args.getInt("category_id");
			this.fileName = this.getArguments().getString("short_question_file_name");
		}

		this.questions = new ArrayList<>();

		String assetPath = FilePathUtils.newBuilder("essay_questions_2/").append(this.fileName).toString();
		try {
			// Opened through the AssetManager, so the path is relative to the app's assets folder.
			InputStream assetsIS = this.getContext().getAssets().open(assetPath);
			ObjectInputStream objIS = new ObjectInputStream(assetsIS);
			List<SealedObject> sealedObjs = (List<SealedObject>) objIS.readObject();
			// One cipher, initialised once for decryption, is reused for every entry;
			// getObject(Cipher) decrypts and deserializes each entry in turn.
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(Cipher.DECRYPT_MODE, DesKeys.getKey());
			List<ShortQuestion> decryptedObjs = new ArrayList<>();
			for (SealedObject sealedObject : sealedObjs)
				decryptedObjs.add((ShortQuestion) sealedObject.getObject(desCipher));
			// Assigned only after every entry succeeds, so a single entry that fails to unseal or
			// cast leaves the empty list from above.
			this.questions = decryptedObjs;
			objIS.close();
			assetsIS.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

		if (this.questions == null) {
			String LOG_TAG = ShortQuestionsFragment.class.getSimpleName();
			Log.i(LOG_TAG, "onCreateView: shortQuestionsList is null");
		} else {
			this.adapter = new ShortQuestionsAdapter(this.questions);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	              Bundle savedInstanceState) {

		View rootView = inflater
				.inflate(R.layout.fragment_short_questions, container, false);

		int recyclerId = R.id.recycler_view_short_questions;
		RecyclerView recyclerView = rootView.findViewById(recyclerId);
		if (recyclerView != null) {
			this.binding = new PlainRecyclerBinding((FrameLayout) rootView,
					recyclerView);

			return rootView;
		}

		// getResourceName turns the numeric id into its resource name, so the message says which
		// view the layout lacks.
		String missingId = rootView.getResources().getResourceName(recyclerId);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// Uses the adapter built in onCreate from the decrypted list.
		this.binding.recyclerView.setAdapter(this.adapter);
	}

	/**
	 * Hides the keyboard and removes the focus listener when the view goes away, so the listener
	 * does not call getActivity() after the fragment has left its activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (this.searchView != null) {
			InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// The search view's window token tells the input manager which window's keyboard
				// to hide.
				imm.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
			}
			this.searchView.setOnQueryTextFocusChangeListener(null);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The item must exist in the menu inflated by the host; findItem returns null otherwise
		// and setVisible would throw.
		MenuItem searchItem = menu.findItem(R.id.menu_search);
		searchItem.setVisible(true);
		this.searchView = (SearchView) searchItem.getActionView();

		// Shown expanded rather than as an icon, with focus requested, so typing can start at
		// once.
		this.searchView.setIconifiedByDefault(false);
		this.searchView.setFocusable(true);
		this.searchView.setIconified(false);
		this.searchView.setFocusableInTouchMode(true);
		this.searchView.requestFocusFromTouch();
		this.searchView.setQueryHint("Search...");
		// Makes the keyboard's action key a Done button.
		this.searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		this.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// Gaining focus shows the keyboard; losing it empties the query, which passes the
				// empty text through onQueryTextChange to the filter, then drops focus and hides
				// the keyboard.
				if (hasFocus) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.showSoftInput(searchView, 0);
					}
				} else {
					searchView.setQuery("", false);
					searchView.clearFocus();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
					}
				}
			}
		});
		this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String newText) {
				// Each change of text reruns the adapter's filter; returning false leaves the
				// SearchView's default handling in place.
				adapter.filter.filter(newText);
				return false;
			}

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Filtering already happens while typing, so submit adds nothing and the default
				// action runs.
				return false;
			}
		});
	}
}
