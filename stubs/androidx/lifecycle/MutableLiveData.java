// Stand-in for AndroidX MutableLiveData: a value told to its observers while their owners are started.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MutableLiveData<T> {
    public static final Object NOT_SET = new Object();

    public Object value = NOT_SET;
    public int version;
    // active observers
    public int mActiveCount;
    public final Map<Observer<?>, Bound> observers = new LinkedHashMap<>();

    /** Sets the value and tells the active observers. */
    public void setValue(T v) {
        // No thread check, unlike AndroidX, which throws when setValue runs off the main thread.
        value = v;
        version++;
        for (Bound bound : new ArrayList<>(observers.values())) {
            if (bound.active) {
                bound.deliver();
            }
        }
    }

    /** Observes while the owner is started; a starting observer gets the current value. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        // An observer already present is ignored whatever its owner, unlike AndroidX, which throws
        // for another owner.
        if (lifecycle.state < 0 || observers.containsKey(observer)) {
            return;
        }
        Bound bound = new Bound(lifecycle, observer);
        observers.put(observer, bound);
        lifecycle.addObserver(bound);
    }

    public void observeForever(Observer<? super T> observer) {
        if (!observers.containsKey(observer)) {
            Bound bound = new Bound(null, observer);
            observers.put(observer, bound);
            bound.setActive(true);
        }
    }

    public void removeObserver(Observer<?> observer) {
        Bound bound = observers.remove(observer);
        if (bound != null) {
            if (bound.lifecycle != null) {
                bound.lifecycle.removeObserver(bound);
            }
            bound.setActive(false);
        }
    }

    public class Bound implements GeneratedAdapter, LifecycleObserver {
        public final Lifecycle lifecycle;
        public final Observer observer;
        public boolean active;
        public int seen = -1;

        public Bound(Lifecycle lifecycle, Observer observer) {
            this.lifecycle = lifecycle;
            this.observer = observer;
        }

        @Override
        public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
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
            // Only counts: no onActive or onInactive hook runs here, unlike AndroidX.
            mActiveCount += on ? 1 : -1;
            if (on) {
                deliver();
            }
        }

        @SuppressWarnings("unchecked")
        public void deliver() {
            if (value != NOT_SET && seen != version) {
                seen = version;
                observer.onChanged(value);
            }
        }
    }
}
