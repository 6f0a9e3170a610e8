// Stand-in for AndroidX PreferenceFragmentCompat: a Fragment showing its preference screen as rows.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager mPreferenceManager;
    public boolean mHavePrefs;
    public boolean mInitDone;
    public LinearLayout rows;
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                show();
            }
        }
    };

    public interface OnPreferenceStartFragmentCallback {
        boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref);
    }

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(getContext());
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView view = new ScrollView(getContext());
        view.addView(rows);
        mInitDone = true;
        if (mHavePrefs && !mHandler.hasMessages(1)) {
            mHandler.obtainMessage(1).sendToTarget();
        }
        return view;
    }

    public Preference findPreference(String key) {
        return mPreferenceManager == null || mPreferenceManager.mPreferenceScreen == null ? null : mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    public void show() {
        if (mView == null || mPreferenceManager == null || mPreferenceManager.mPreferenceScreen == null) {
            return;
        }
        rows.removeAllViews();
        addRows(mPreferenceManager.mPreferenceScreen);
    }

    private void addRows(PreferenceGroup group) {
        for (Preference pref : group.children) {
            if (pref instanceof PreferenceGroup) {
                if (pref.title != null) {
                    rows.addView(text(pref.title, 14));
                }
                addRows((PreferenceGroup) pref);
            } else {
                rows.addView(row(pref));
            }
        }
    }

    private View row(final Preference pref) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout words = new LinearLayout(context);
        words.setOrientation(LinearLayout.VERTICAL);
        words.addView(text(pref.title, 18));
        CharSequence summary = pref.summaryText();
        if (summary != null) {
            words.addView(text(summary, 14));
        }
        row.addView(words, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (pref instanceof SwitchPreference) {
            Switch toggle = new Switch(context);
            toggle.setChecked(((SwitchPreference) pref).isChecked());
            toggle.setClickable(false);
            toggle.setFocusable(false);
            row.addView(toggle);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lists open a plain AlertDialog here, unlike AndroidX, which shows a dialog
                // fragment through onDisplayPreferenceDialog.
                if (pref instanceof ListPreference) {
                    choose((ListPreference) pref);
                }
                // Clicks go only to the preference and its listener; AndroidX also hands a
                // preference naming a fragment to OnPreferenceStartFragmentCallback.
                pref.click();
                show();
            }
        });
        return row;
    }

    private void choose(final ListPreference pref) {
        new AlertDialog.Builder(getContext())
                .setTitle(pref.title)
                .setSingleChoiceItems(pref.entries, pref.indexOf(pref.getValue()), (dialog, which) -> {
                    // Stored without asking any change listener, unlike AndroidX, whose dialog
                    // calls callChangeListener and keeps the old value when it returns false.
                    pref.setValue(pref.entryValues[which].toString());
                    dialog.dismiss();
                    show();
                })
                .show();
    }

    private TextView text(CharSequence words, int sp) {
        TextView view = new TextView(getContext());
        view.setText(words);
        view.setTextSize(sp);
        return view;
    }
}
