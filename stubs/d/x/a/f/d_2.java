// Stand-in for AndroidX SQLite FrameworkSQLiteOpenHelperFactory: marks the framework SQLite (d.x.a.f.c_2) as the one used.
package d.x.a.f;

public class d_2 {
}
