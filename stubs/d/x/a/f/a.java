// Stand-in for AndroidX SQLite FrameworkSQLiteDatabase: wraps an android.database.sqlite database.
package d.x.a.f;

import android.database.sqlite.SQLiteDatabase;

public class a implements d.x.a.b {
    public final SQLiteDatabase c;

    public a(SQLiteDatabase db) {
        c = db;
    }
}
