// Stand-in for AndroidX PreferenceManager: the default SharedPreferences and the shown preference screen.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;


public class PreferenceManager {
    public SharedPreferences prefs;
    // While mNoCommit is set, writes collect in mEditor and the caller applies it.
    public boolean mNoCommit;
    public SharedPreferences.Editor mEditor;
    public PreferenceScreen mPreferenceScreen;

    public PreferenceManager(Context context) {
        prefs = getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return prefs.edit();
        }
        if (mEditor == null) {
            mEditor = prefs.edit();
        }
        return mEditor;
    }

    public void save(SharedPreferences.Editor editor) {
        if (!mNoCommit) {
            editor.apply();
        }
    }
}
