// Stand-in for AndroidX Room EntityDeletionOrUpdateAdapter: a shared UPDATE or DELETE statement bound from an entity.
package d.v;

import d.x.a.f.f_2;

public abstract class b<T> extends k_2 {
    public b(g_2 database) {
        super(database);
    }

    public abstract void d(f_2 statement, T entity);
}
