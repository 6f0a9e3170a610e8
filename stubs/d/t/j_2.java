// Stand-in for AndroidX PreferenceManager: the default SharedPreferences and the shown preference screen.
package d.t;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class j_2 {
    public SharedPreferences prefs;
    // While e is set, writes collect in the editor d and the caller applies it.
    public boolean e;
    public SharedPreferences.Editor d;
    public PreferenceScreen g;

    public j_2(Context context) {
        prefs = a(context);
    }

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor editor() {
        if (!e) {
            return prefs.edit();
        }
        if (d == null) {
            d = prefs.edit();
        }
        return d;
    }

    public void save(SharedPreferences.Editor editor) {
        if (!e) {
            editor.apply();
        }
    }
}
