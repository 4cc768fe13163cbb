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

import b.t.f;
import b.t.i;
import b.t.j;

import com.garnero.anatomy_and_physiology.R;

import app.common.util.FilePathUtils;

/**
 * fragment to display content with information about application
 */

public class AboutFragment extends f {

    @Override
    public void H0(Bundle savedInstanceState, String rootKey) {
        j manager = Y;
        if (manager == null) {
            String message = "This should be called after super.onCreate.";
            throw new RuntimeException(message);
        } else {
            Context context = this.l();

            PreferenceScreen rootScreen = null;
            Preference selected;
            // preferences inflated here are not committed until inflation is finished
            manager.e = true;
            i preferenceInflater = new i(context, manager);
            Resources resources = context.getResources();
            int xmlId = R.xml.about_preferences;
            XmlResourceParser parser = resources.getXml(xmlId);

            Preference inflated;
            try {
                // The parser is closed even if inflation throws.
                inflated = preferenceInflater.c(parser, null);
            } finally {
                parser.close();
            }
            rootScreen = (PreferenceScreen) inflated;

            selected = rootScreen;
            selected.q(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }

            manager.e = false;
            if (rootKey != null) {
                selected = rootScreen.J(rootKey);
                // A rootKey must name a nested PreferenceScreen, or the fragment has no screen to
                // show.
                if (!(selected instanceof PreferenceScreen)) {
                    String errMsg = FilePathUtils.concat("Preference object with key ", rootKey, " is not a PreferenceScreen");
                    throw new IllegalArgumentException(errMsg);
                }
            }

            PreferenceScreen screen = (PreferenceScreen) selected;
            boolean changed = false;
            j currentManager = Y;
            PreferenceGroup previous = currentManager.g;
            // Swapping screens detaches the previous one first; nothing happens if the same screen
            // is set again.
            if (screen != previous) {
                if (previous != null) {
                    previous.u();
                }

                currentManager.g = screen;
                changed = true;
            }

            if (changed && screen != null) {
                a0 = true;
                // The bind message is posted only when the list view exists and none is waiting,
                // so several changes lead to a single rebind.
                if (b0 && !d0.hasMessages(1)) {
                    Message msg = d0.obtainMessage(1);
                    msg.sendToTarget();
                }
            }

            Preference v = a("app_version");
            if (v != null) {
                // The version text is set in code, so it has to be changed here when the app
                // version changes.
                v.G("1.4.16");
            }
        }
    }
}
