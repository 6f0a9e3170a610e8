// Stand-in for AndroidX ProcessLifecycleOwner: started while any activity of the app is started.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static final ProcessLifecycleOwner sInstance = new ProcessLifecycleOwner();

    public Application app;
    public int started;
    public final Lifecycle mRegistry = new Lifecycle(this) {
        @Override
        public void addObserver(LifecycleObserver observer) {
            attach();
            super.addObserver(observer);
        }
    };

    public ProcessLifecycleOwner() {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    /** Follows the current application's activities (a new application starts afresh). */
    public void attach() {
        Application current = ActivityThread.currentApplication();
        if (current == null || current == app) {
            return;
        }
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
        }
        app = current;
        started = 0;
        mRegistry.observers.clear();
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stops as soon as the count reaches zero, unlike AndroidX, which waits a short delay
        // first.
        if (started > 0 && --started == 0) {
            mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    /**
     * No resume or pause events are sent, unlike AndroidX, which sends them for the app's
     * activities.
     */
    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
