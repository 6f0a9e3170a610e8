// Stand-in for AndroidX Room TableInfo: a table's columns, as expected or as read from the file.
package d.v.m;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds and compares only a table's columns; the foreign keys and indices passed in are dropped,
 * unlike Room's TableInfo, which keeps and compares them too.
 */
public class c_2 {
    public final String a;
    public final Map<String, a> b;

    // Foreign keys and indices: the app declares none, so only the columns are compared.
    public c_2(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d_2> indices) {
        a = name;
        b = columns;
    }

    public static c_2 a(d.x.a.b db, String table) {
        Map<String, a> columns = new HashMap<>();
        try (Cursor cursor = ((d.x.a.f.a) db).c.rawQuery("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", new String[]{table})) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                columns.put(name, new a(name, cursor.getString(1), cursor.getInt(2) != 0, cursor.getInt(3), cursor.getString(4), 2));
            }
        }
        return new c_2(table, columns, null, null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && a.equals(((c_2) o).a) && b.equals(((c_2) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + a + "', columns=" + b.values() + "}";
    }

    public static class a {
        public final String a;
        public final String b;
        public final boolean c;
        public final int d;
        public final String e;
        // The type affinity by SQLite's rules, which is what is compared.
        public final String g;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            a = name;
            b = type;
            c = notNull;
            d = primaryKeyPosition;
            e = defaultValue;
            String t = type == null ? "" : type.toUpperCase(Locale.US);
            if (t.contains("INT")) {
                g = "INTEGER";
            } else if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) {
                g = "TEXT";
            } else if (t.isEmpty() || t.contains("BLOB")) {
                g = "BLOB";
            } else if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
                g = "REAL";
            } else {
                g = "NUMERIC";
            }
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            return a.equals(other.a) && g.equals(other.g) && c == other.c && d == other.d;
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, g, c, d);
        }

        @Override
        public String toString() {
            return "Column{name='" + a + "', type='" + b + "', affinity='" + g + "', notNull=" + c
                    + ", primaryKeyPosition=" + d + ", defaultValue='" + e + "'}";
        }
    }

    // A foreign key.
    public static class b {
    }

    // An index.
    public static class d_2 {
    }
}
