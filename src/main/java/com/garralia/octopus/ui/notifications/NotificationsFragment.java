/*
 * Builds the settings screen from R.xml.pref_main by hand. It inflates the XML with a
 * PreferenceInflater while commits are held back, attaches the tree to the PreferenceManager and
 * applies pending edits. It then picks the root or the rootKey subscreen and installs it as the
 * manager's screen. The order matters, because the manager only exists after super.onCreate.
 * Finally it wires the rateus preference to open the app's store page.
 */
package com.garralia.octopus.ui.notifications;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.garralia.octopus.R;

public class NotificationsFragment extends PreferenceFragmentCompat implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {


    @Override
    public void onCreatePreferences (Bundle savedInstanceState, String rootKey) {
        PreferenceManager preferenceManager = this.mPreferenceManager;
        if (preferenceManager == null) {
            // mPreferenceManager is set only once super.onCreate has run.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        final Context context = getContext();
        // The mNoCommit flag stays true across inflation and attaching, and is cleared only after pending
        // editor changes are applied.
        preferenceManager.mNoCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
        final XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
        Preference inflated;
        try {
            // The parent is null because the inflated tree becomes a root; the finally closes the
            // parser even when inflation throws.
            inflated = inflater.inflate(parser, null);
        } finally {
            parser.close();
        }
        // The cast throws ClassCastException unless the top element of pref_main is a
        // PreferenceScreen.
        PreferenceScreen root = (PreferenceScreen) inflated;
        Preference screen = root;
        screen.onAttachedToHierarchy(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.mEditor;
        if (editor != null) {
            editor.apply();
        }

        preferenceManager.mNoCommit = false;
        PreferenceScreen screen1;
        if (rootKey != null) {
            // A rootKey naming a nested screen shows only that subtree; a missing key gives null,
            // which fails instanceof and also raises the exception.
            screen = root.findPreference(rootKey);
            boolean isScreen = screen instanceof PreferenceScreen;
            if (!isScreen) {
                throw new IllegalArgumentException("Preference object with key " + rootKey +
                        " is not a PreferenceScreen");
            }
            screen1 = (PreferenceScreen) screen;
        } else {
            screen1 = (PreferenceScreen) screen;
        }
        boolean changed = false;
        // The old screen gets onDetached() before it is replaced; an identical screen is left untouched.
        if (screen1 != preferenceManager.mPreferenceScreen) {
            PreferenceGroup preferenceScreen = preferenceManager.mPreferenceScreen;
            if (preferenceScreen != null) {
                preferenceScreen.onDetached();
            }
            preferenceManager.mPreferenceScreen = screen1;
            changed = true;
        }
        if (changed && screen1 != null) {
            this.mHavePrefs = true;
            // Message 1 is posted only after initialisation and only if none is pending, so
            // repeated calls queue at most one.
            if (this.mInitDone && !this.mHandler.hasMessages(1)) {
                this.mHandler.obtainMessage(1).sendToTarget();
            }
        }

        Preference pref = findPreference("rateus");
        pref.mOnClickListener = new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                String packageName = getActivity().getPackageName();
                try {
                    NotificationsFragment.this.startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // Returning true reports the click as handled.
                return true;
            }
        };
    }

    @Override
    public void onCreate (Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference preference) {
        Log.e("TAG", "onPreferenceStartFragment");
        // Returns false after logging, so the request is reported as unhandled.
        return false;
    }
}
