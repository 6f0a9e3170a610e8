// Stand-in for AndroidX Room RoomSQLiteQuery: a query's SQL and its bound arguments.
package d.v;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

public class i_2 {
    public final String a;
    public final Object[] b;

    public i_2(String sql, int argCount) {
        a = sql;
        b = new Object[argCount];
    }

    public static i_2 k(String sql, int argCount) {
        return new i_2(sql, argCount);
    }

    public void Q(int index) {
        b[index - 1] = null;
    }

    public void a0(int index, String value) {
        b[index - 1] = value;
    }

    // Released: the arguments are let go.
    public void e0() {
        Arrays.fill(b, null);
    }

    public void c(SQLiteProgram program) {
        for (int i = 0; i < b.length; i++) {
            if (b[i] == null) {
                program.bindNull(i + 1);
            } else {
                program.bindString(i + 1, (String) b[i]);
            }
        }
    }
}
