// Stand-in for AndroidX Room Room / CursorUtil statics: the database builder and a cursor's column index.
package d.t;

import android.content.Context;
import android.database.Cursor;

import d.v.g_2;

public class m_2 {
    public static g_2.a f(Context context, Class<? extends g_2> cls, String name) {
        return new g_2.a(context, cls, name);
    }

    public static int g(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}
