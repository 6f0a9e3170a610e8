// Stand-in for AndroidX SwitchPreference: an on/off preference stored as a boolean.
package androidx.preference;

import android.content.SharedPreferences;

public class SwitchPreference extends Preference {

    public boolean isChecked() {
        // Reads stored state on each call; AndroidX keeps it in a field.
        boolean def = Boolean.parseBoolean(defaultValue);
        return mgr == null || key == null ? def : mgr.prefs.getBoolean(key, def);
    }

    public void setChecked(boolean checked) {
        persist(String.valueOf(checked));
    }

    @Override
    protected void onClick() {
        setChecked(!isChecked());
    }

    @Override
    protected void store(SharedPreferences.Editor editor, String value) {
        editor.putBoolean(key, Boolean.parseBoolean(value));
    }
}
