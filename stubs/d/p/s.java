// Stand-in for AndroidX MutableLiveData: a value told to its observers while their owners are started.
package d.p;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class s<T> {
    public static final Object NOT_SET = new Object();

    public Object value = NOT_SET;
    public int version;
    // active observers
    public int c;
    public final Map<t<?>, Bound> observers = new LinkedHashMap<>();

    /** Sets the value and tells the active observers. */
    public void h(T v) {
        value = v;
        version++;
        for (Bound bound : new ArrayList<>(observers.values())) {
            if (bound.active) {
                bound.deliver();
            }
        }
    }

    /** Observes while the owner is started; a starting observer gets the current value. */
    public void d(l_2 owner, t<? super T> observer) {
        g_2 lifecycle = owner.getLifecycle();
        if (lifecycle.state < 0 || observers.containsKey(observer)) {
            return;
        }
        Bound bound = new Bound(lifecycle, observer);
        observers.put(observer, bound);
        lifecycle.a(bound);
    }

    public void observeForever(t<? super T> observer) {
        if (!observers.containsKey(observer)) {
            Bound bound = new Bound(null, observer);
            observers.put(observer, bound);
            bound.setActive(true);
        }
    }

    public void removeObserver(t<?> observer) {
        Bound bound = observers.remove(observer);
        if (bound != null) {
            if (bound.lifecycle != null) {
                bound.lifecycle.remove(bound);
            }
            bound.setActive(false);
        }
    }

    public class Bound implements e_2, k_2 {
        public final g_2 lifecycle;
        public final t observer;
        public boolean active;
        public int seen = -1;

        public Bound(g_2 lifecycle, t observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void a(l_2 owner, g_2.a event, boolean onAny, r logger) {
            if (onAny) {
                return;
            }
            if (lifecycle.state < 0) {
                removeObserver(observer);
            } else {
                setActive(lifecycle.state >= 2);
            }
        }

        public void setActive(boolean on) {
            if (on == active) {
                return;
            }
            active = on;
            c += on ? 1 : -1;
            if (on) {
                deliver();
            }
        }

        @SuppressWarnings("unchecked")
        public void deliver() {
            if (value != NOT_SET && seen != version) {
                seen = version;
                observer.a(value);
            }
        }
    }
}
