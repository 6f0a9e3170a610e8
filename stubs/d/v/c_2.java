// Stand-in for AndroidX Room EntityInsertionAdapter: a shared INSERT statement bound from an entity.
package d.v;

import d.x.a.f.f_2;

public abstract class c_2<T> extends k_2 {
    public c_2(g_2 database) {
        super(database);
    }

    public abstract void d(f_2 statement, T entity);
}
