/*
 * Supplies the 26 pages of a pager, one GlossaryFragment per letter, titled A to Z. Each page gets
 * its 0-based position in its arguments, and the fragment turns that position into the letter file
 * to load.
 */
package app.favorite.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class LetterTabsAdapter extends FragmentStatePagerAdapter {
    public String[] letters = new String[26];

    public LetterTabsAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);

        for( int i=0; i < letters.length; i++ ) {
            // Adding 65 to the index gives the uppercase letter's code, so index 0 is 'A' and
            // index 25 is 'Z'.
            letters[i] = String.valueOf((char) (i + 65));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The page reads its 0-based position from the arguments and loads that letter's file.
        Bundle args = new Bundle();
        args.putInt("position", position);
        GlossaryFragment fragment = new GlossaryFragment();
        fragment.setArguments(args);
        // A new fragment is made on each call; this adapter keeps no instance of its own.
        return fragment;
    }

    @Override
    public int getCount() {
        // 26 pages, matching positions 1 to 26 in loadLetter once the fragment adds 1.
        return letters.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return letters[position];
    }
}
