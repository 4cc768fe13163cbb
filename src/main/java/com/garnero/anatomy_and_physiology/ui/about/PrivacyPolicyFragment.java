/*
 * Shows the privacy policy layout and nothing else. The view is inflated unattached because the
 * fragment manager adds it to the container itself.
 */
package com.garnero.anatomy_and_physiology.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garnero.anatomy_and_physiology.R;

/**
 * fragment to display the privacy policy of the application
 */

public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }
}
