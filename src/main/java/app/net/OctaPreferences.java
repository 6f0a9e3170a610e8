/*
 * Opens the app-private "OctaData" shared preferences through the application context and keeps
 * one editor on them for callers to write through.
 */
package app.net;

import android.content.Context;
import android.content.SharedPreferences;

public class OctaPreferences {
      public SharedPreferences preferences;
      public SharedPreferences.Editor editor;

      public OctaPreferences(Context context) {
          this.preferences = context.getApplicationContext().getSharedPreferences("OctaData", Context.MODE_PRIVATE);
          this.editor = preferences.edit();
      }
}
