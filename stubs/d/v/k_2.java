// Stand-in for AndroidX Room SharedSQLiteStatement: one compiled statement reused while not in use.
package d.v;

import d.x.a.f.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class k_2 {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final g_2 b;
    public volatile f_2 c;

    public k_2(g_2 database) {
        b = database;
    }

    // The SQL of the statement.
    public abstract String b();

    public f_2 a() {
        b.b();
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = e();
            }
            return c;
        }
        // In use elsewhere: a statement of its own.
        return e();
    }

    public void c(f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }

    public f_2 e() {
        return new f_2(b.d().compileStatement(b()));
    }
}
