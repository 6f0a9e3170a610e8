// Stand-in for AndroidX Preference: one settings row (key, title, summary, default value) stored in the default SharedPreferences.
package androidx.preference;

import android.content.SharedPreferences;


public class Preference {
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    public PreferenceManager mgr;
    public OnPreferenceClickListener mOnClickListener;

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    // Attach: stores the default value when the key has none yet.
    public void onAttachedToHierarchy(PreferenceManager mgr) {
        this.mgr = mgr;
        if (key != null && defaultValue != null && !mgr.prefs.contains(key)) {
            persist(defaultValue);
        }
    }

    // Detach.
    public void onDetached() {
        mgr = null;
    }

    public CharSequence summaryText() {
        return summary;
    }

    public void click() {
        onClick();
        if (mOnClickListener != null) {
            mOnClickListener.onPreferenceClick(this);
        }
    }

    protected void onClick() {
    }

    protected void store(SharedPreferences.Editor editor, String value) {
    }

    public void persist(String value) {
        if (mgr == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = mgr.editor();
        store(editor, value);
        mgr.save(editor);
    }
}
