// Stand-in for AndroidX Lifecycle (with its registry): a state, its events and their observers.
package d.p;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 {
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    // -1 destroyed, 0 initialized, 1 created, 2 started, 3 resumed
    public int state;
    public final l_2 owner;
    public final Map<Object, e_2> observers = new LinkedHashMap<>();

    public g_2(l_2 owner) {
        this.owner = owner;
    }

    /** Adds an observer; it is brought up to the current state at once. */
    public void a(k_2 observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        e_2 adapter = observer instanceof e_2 ? (e_2) observer : adapterOf(observer);
        observers.put(observer, adapter);
        a[] up = {a.ON_CREATE, a.ON_START, a.ON_RESUME};
        for (int i = 0; i < state && observers.get(observer) == adapter; i++) {
            call(adapter, up[i]);
        }
    }

    public void remove(k_2 observer) {
        observers.remove(observer);
    }

    public void handle(a event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = 1; break;
            case ON_START: case ON_PAUSE: state = 2; break;
            case ON_RESUME: state = 3; break;
            case ON_DESTROY: state = -1; break;
        }
        for (Map.Entry<Object, e_2> entry : new ArrayList<>(observers.entrySet())) {
            if (observers.get(entry.getKey()) == entry.getValue()) {
                call(entry.getValue(), event);
            }
        }
    }

    public void call(e_2 adapter, a event) {
        r logger = new r();
        adapter.a(owner, event, false, logger);
        adapter.a(owner, event, true, logger);
    }

    /** The observer's generated <Class>_LifecycleAdapter, made with the observer. */
    public static e_2 adapterOf(Object observer) {
        for (Class<?> c = observer.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> adapterClass = Class.forName(c.getName().replace('$', '_') + "_LifecycleAdapter", true, c.getClassLoader());
                Constructor<?> ctor = adapterClass.getConstructor(c);
                return (e_2) ctor.newInstance(observer);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass());
    }
}
