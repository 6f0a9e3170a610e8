// Stand-in for AndroidX ListPreference: one value chosen from a list, stored as a string.
package androidx.preference;

import android.content.SharedPreferences;

public class ListPreference extends Preference {
    public CharSequence[] entries;
    public CharSequence[] entryValues;

    public String getValue() {
        return mgr == null || key == null ? defaultValue : mgr.prefs.getString(key, defaultValue);
    }

    public void setValue(String value) {
        persist(value);
    }

    public int indexOf(String value) {
        for (int i = 0; entryValues != null && i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CharSequence summaryText() {
        int i = indexOf(getValue());
        // Shows the chosen entry over the summary; AndroidX does so only with a summary provider.
        return i >= 0 && entries != null && i < entries.length ? entries[i] : summary;
    }

    @Override
    protected void store(SharedPreferences.Editor editor, String value) {
        editor.putString(key, value);
    }
}
