// Stand-in for AndroidX SQLite SupportSQLiteDatabase: an open database (the framework one is d.x.a.f.a).
package d.x.a;

public interface b {
}
