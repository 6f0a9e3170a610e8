// Stand-in for AndroidX Preference: one settings row (key, title, summary, default value) stored in the default SharedPreferences.
package androidx.preference;

import android.content.SharedPreferences;

import d.t.j_2;

public class Preference {
    public String key;
    public CharSequence title;
    public CharSequence summary;
    public String defaultValue;
    public j_2 mgr;
    public d_2 g;

    public interface d_2 {
        boolean a(Preference preference);
    }

    // Attach: stores the default value when the key has none yet.
    public void I(j_2 mgr) {
        this.mgr = mgr;
        if (key != null && defaultValue != null && !mgr.prefs.contains(key)) {
            persist(defaultValue);
        }
    }

    // Detach.
    public void M() {
        mgr = null;
    }

    public CharSequence summaryText() {
        return summary;
    }

    public void click() {
        onClick();
        if (g != null) {
            g.a(this);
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
