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
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.garralia.octopus.R;

import d.t.f_2;
import d.t.i_2;
import d.t.j_2;

public class NotificationsFragment extends f_2 implements
        f_2.e_2 {


    @Override
    public void E0 (Bundle savedInstanceState, String rootKey) {
        j_2 preferenceManager = this.Z;
        // The preference manager is set during creation; calling this earlier has nothing to
        // inflate into.
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        final Context context = getContext();
        // The e flag stays true across inflation and attaching, and is cleared only after pending
        // editor changes are applied.
        preferenceManager.e = true;
        i_2 inflater = new i_2(context, preferenceManager);
        final XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
        Preference inflated;
        // The parser is closed even when inflation throws.
        try {
            inflated = inflater.c(parser, null);
        } finally {
            parser.close();
        }
        // Throws ClassCastException if the XML root is not a PreferenceScreen.
        PreferenceScreen root = (PreferenceScreen) inflated;
        Preference screen = root;
        screen.I(preferenceManager);
        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }

        preferenceManager.e = false;
        PreferenceScreen screen1;
        if (rootKey != null) {
            screen = root.a0(rootKey);
            boolean isScreen = screen instanceof PreferenceScreen;
            // A key with no match gives null, which also fails instanceof, so a missing key throws
            // here too.
            if (!isScreen) {
                throw new IllegalArgumentException("Preference object with key " + rootKey +
                        " is not a PreferenceScreen");
            }
            screen1 = (PreferenceScreen) screen;
        } else {
            screen1 = (PreferenceScreen) screen;
        }
        boolean changed = false;
        // The old screen gets M() before it is replaced; an identical screen is left untouched.
        if (screen1 != preferenceManager.g) {
            PreferenceGroup preferenceScreen = preferenceManager.g;
            if (preferenceScreen != null) {
                preferenceScreen.M();
            }
            preferenceManager.g = screen1;
            changed = true;
        }
        if (changed && screen1 != null) {
            this.b0 = true;
            // Posts message 1 only when none is pending, so repeated calls queue a single message.
            if (this.c0 && !this.e0.hasMessages(1)) {
                this.e0.obtainMessage(1).sendToTarget();
            }
        }

        // Throws NullPointerException when the XML has no "rateus" preference.
        Preference pref = f("rateus");
        pref.g = new Preference.d_2() {
            @Override
            public boolean a(Preference preference) {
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
                return true;
            }
        };
    }

    @Override
    public void onCreate (Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean e(f_2 caller, Preference preference) {
        Log.e("TAG", "onPreferenceStartFragment");
        return false;
    }
}
