package com.garnero.anatomy_and_physiology.ui.about;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Message;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceFragmentCompat;

import com.garnero.anatomy_and_physiology.R;

/**
 * fragment to display content with information about application
 */

public class AboutFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.about_preferences, rootKey);

        Preference v = findPreference("app_version");
        if (v != null) {
            // The version text is set in code, so it has to be changed here when the app
            // version changes.
            v.setSummary("1.4.16");
        }
    }
}
