/*
 * Builds the about screen from the about_preferences XML and sets the "app_version" preference's
 * summary to a version string fixed in code. The null check skips that step when the XML has no
 * preference with that key.
 */
package com.garnero.anatomy_and_physiology.ui.about;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.garnero.anatomy_and_physiology.R;

/**
 * fragment to display content with information about application
 */

public class AboutFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey);

        Preference versionPreference = findPreference("app_version");
        if (versionPreference != null) {
            versionPreference.setSummary("1.4.16");
        }
    }
}
