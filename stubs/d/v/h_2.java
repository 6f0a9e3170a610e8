// Stand-in for AndroidX Room RoomOpenHelper: creates, migrates and checks the schema of the generated database.
package d.v;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

public class h_2 {
    public final d.v.a f;
    public final a g;
    public final String h;
    public final String i;

    public h_2(d.v.a configuration, a delegate, String identityHash, String legacyHash) {
        f = configuration;
        g = delegate;
        h = identityHash;
        i = legacyHash;
    }

    // A new file.
    public void c(d.x.a.b db) {
        g.a(db);
        g.c(db);
    }

    // A file of another version: no migration is given, so the tables are made anew if the builder allows it.
    public void d(d.x.a.b db, int oldVersion, int newVersion) {
        if (!f.e) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " is needed but none is given.");
        }
        g.e(db);
        g.b(db);
        g.a(db);
        g.f(db);
    }

    // Every open: the stored identity hash must be ours and the tables must match the schema.
    public void e(d.x.a.b db) {
        SQLiteDatabase sql = ((d.x.a.f.a) db).c;
        if (DatabaseUtils.queryNumEntries(sql, "sqlite_master", "type = 'table' AND name = ?", new String[]{"room_master_table"}) > 0) {
            String hash = null;
            try (Cursor cursor = sql.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
                if (cursor.moveToFirst()) {
                    hash = cursor.getString(0);
                }
            }
            if (!h.equals(hash) && !i.equals(hash)) {
                throw new IllegalStateException("The stored identity hash " + hash + " is not " + h + ": the schema changed without a new version number.");
            }
        }
        b result = g.g(db);
        if (!result.a) {
            throw new IllegalStateException("Schema validation failed: " + result.b);
        }
        g.d(db);
    }

    public abstract static class a {
        // The schema version.
        public final int a;

        public a(int version) {
            a = version;
        }

        // Create the tables, drop them, then created / opened / before and after migration, validate.
        public abstract void a(d.x.a.b db);

        public abstract void b(d.x.a.b db);

        public abstract void c(d.x.a.b db);

        public abstract void d(d.x.a.b db);

        public abstract void e(d.x.a.b db);

        public abstract void f(d.x.a.b db);

        public abstract b g(d.x.a.b db);
    }

    public static class b {
        public final boolean a;
        public final String b;

        public b(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }
}
