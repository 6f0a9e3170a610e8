// Stand-in for AndroidX Room RoomDatabase: base of the generated database, with its builder and callback.
package d.v;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class g_2 {
    public volatile d.x.a.b a_4;
    public List<b> g;
    public d.x.a.c_2 h;
    public boolean n;

    public abstract d.x.a.c_2 f(d.v.a configuration);

    public abstract f_2 e();

    public void j(d.v.a configuration) {
        h = f(configuration);
        n = configuration.d;
        g = new ArrayList<>();
    }

    // The open framework database; opening it creates, migrates or validates the schema.
    public SQLiteDatabase d() {
        return ((d.x.a.f.a) h.a()).c;
    }

    public void b() {
        if (!n && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread.");
        }
    }

    public void c() {
        b();
        d().beginTransaction();
    }

    public void l() {
        d().setTransactionSuccessful();
    }

    public void g() {
        d().endTransaction();
    }

    public void i(d.x.a.b db) {
        // No table observers are registered in this app, so the tracker needs no set-up.
    }

    public static class a {
        public final Context a;
        public final Class<? extends g_2> b;
        public final String c;
        // i: allow main thread queries; j: fall back to dropping the tables when no migration exists.
        public boolean i;
        public boolean j;

        public a(Context context, Class<? extends g_2> cls, String name) {
            a = context;
            b = cls;
            c = name;
        }

        public g_2 b() {
            String implName = b.getName() + "_Impl";
            g_2 db;
            try {
                db = (g_2) Class.forName(implName, true, b.getClassLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + implName, e);
            }
            db.j(new d.v.a(new d.x.a.f.d_2(), a, c, i, j));
            return db;
        }
    }

    public abstract static class b {
        public void a(d.x.a.b db) {
        }
    }
}
