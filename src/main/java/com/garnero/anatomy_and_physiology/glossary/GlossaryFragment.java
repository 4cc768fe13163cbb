/*
 * Shows glossary letters as tabs over a ViewPager, using the activity's shared TabLayout, with a
 * button that navigates to the favorite words screen. The selected tab is recorded in onStop,
 * reapplied in onResume, and saved into the instance state so it survives recreation. For example,
 * leaving on tab 3 stores 3 in onStop; returning calls setCurrentItem(3) in onResume, and onPause
 * then clears hasSavedTab.
 */
package com.garnero.anatomy_and_physiology.glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import app.favorite.view.LetterTabsAdapter;

import com.google.android.material.tabs.TabLayout;
import com.garnero.anatomy_and_physiology.R;

public class GlossaryFragment extends Fragment {

    public LetterTabsAdapter adapter;
    public ViewPager viewPager;
    public int currentTab;
    public boolean hasSavedTab;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_glossary, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        view.findViewById(R.id.fabFavoriteWords)
                .setOnClickListener(v -> Navigation.findNavController(v)
                        .navigate(R.id.favoriteWordsFragment, null, null));
        // The tab bar lives in the host activity's layout, so the activity must contain R.id.tabs;
        // it is made visible here.
        tabLayout = getActivity().findViewById(R.id.tabs);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);
        // This only fills currentTab. onResume moves the pager only while hasSavedTab is true, which onStop
        // sets.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("current_tab_position");
        }
        // ViewPager raises values below 1 to its default of 1, so neighbouring pages are still
        // kept.
        viewPager.setOffscreenPageLimit(0);
        // Only the current page's fragment is resumed; the others stay at STARTED.
        adapter = new LetterTabsAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(adapter);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset so onResume does not reapply a position stored by an earlier onStop.
        hasSavedTab = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasSavedTab) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Remembered here and reapplied by onResume while hasSavedTab stays true.
        currentTab = viewPager.getCurrentItem();
        hasSavedTab = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("current_tab_position", currentTab);
    }
}
