// Stand-in for AndroidX Lifecycle (with its registry): a state, its events and their observers.
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class Lifecycle {
    public enum Event { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY }

    // -1 destroyed, 0 initialized, 1 created, 2 started, 3 resumed
    public int state;
    public final LifecycleOwner owner;
    public final Map<Object, GeneratedAdapter> observers = new LinkedHashMap<>();

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** Adds an observer; it is brought up to the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        GeneratedAdapter adapter = observer instanceof GeneratedAdapter ? (GeneratedAdapter) observer : adapterOf(observer);
        observers.put(observer, adapter);
        Event[] up = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};
        for (int i = 0; i < state && observers.get(observer) == adapter; i++) {
            call(adapter, up[i]);
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public void handleLifecycleEvent(Event event) {
        switch (event) {
            case ON_CREATE: case ON_STOP: state = 1; break;
            case ON_START: case ON_PAUSE: state = 2; break;
            case ON_RESUME: state = 3; break;
            case ON_DESTROY: state = -1; break;
        }
        for (Map.Entry<Object, GeneratedAdapter> entry : new ArrayList<>(observers.entrySet())) {
            if (observers.get(entry.getKey()) == entry.getValue()) {
                call(entry.getValue(), event);
            }
        }
    }

    public void call(GeneratedAdapter adapter, Event event) {
        MethodCallsLogger logger = new MethodCallsLogger();
        adapter.callMethods(owner, event, false, logger);
        adapter.callMethods(owner, event, true, logger);
    }

    /** The observer's generated <Class>_LifecycleAdapter, made with the observer. */
    public static GeneratedAdapter adapterOf(Object observer) {
        for (Class<?> c = observer.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Class<?> adapterClass = Class.forName(c.getName().replace('$', '_') + "_LifecycleAdapter", true, c.getClassLoader());
                Constructor<?> ctor = adapterClass.getConstructor(c);
                return (GeneratedAdapter) ctor.newInstance(observer);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        // With no generated adapter on the class or any superclass this throws, unlike AndroidX,
        // which falls back to calling @OnLifecycleEvent methods by reflection.
        throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass());
    }
}
