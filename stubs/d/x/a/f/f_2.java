// Stand-in for AndroidX SQLite FrameworkSQLiteStatement: a compiled android.database.sqlite statement.
package d.x.a.f;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class f_2 {
    // The same statement, seen as a program (binding) and as a statement (running).
    public final SQLiteProgram c;
    public final SQLiteStatement d;

    public f_2(SQLiteStatement statement) {
        c = statement;
        d = statement;
    }

    // Runs an UPDATE or DELETE, giving the number of rows changed.
    public int a() {
        return d.executeUpdateDelete();
    }
}
