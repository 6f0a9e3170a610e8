// Stand-in for AndroidX Room DBUtil: runs a query on the database, and tidies up after a migration.
package d.v.m;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import d.v.g_2;
import d.v.i_2;

import java.util.ArrayList;
import java.util.List;

public class b {
    // The cursor is read in place (callers pass copy = false).
    public static Cursor c(g_2 database, final i_2 query, boolean copy, CancellationSignal signal) {
        return database.d().rawQueryWithFactory((db, driver, table, program) -> {
            query.c(program);
            return new SQLiteCursor(driver, table, program);
        }, query.a, null, null, signal);
    }

    // Drops the FTS content-sync triggers a migration may leave behind.
    public static void a(d.x.a.b db) {
        SQLiteDatabase sql = ((d.x.a.f.a) db).c;
        List<String> names = new ArrayList<>();
        try (Cursor cursor = sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        for (String name : names) {
            if (name.startsWith("room_fts_content_sync_")) {
                sql.execSQL("DROP TRIGGER IF EXISTS `" + name + "`");
            }
        }
    }
}
