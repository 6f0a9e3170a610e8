// Stand-in for AndroidX SQLite SupportSQLiteOpenHelper: opens the database on first use.
package d.x.a;

public interface c_2 {
    // The writable database, created, migrated or validated on the first call.
    b a();
}
