// Stand-in for AndroidX ProcessLifecycleOwner: started while any activity of the app is started.
package d.p;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class v implements l_2, Application.ActivityLifecycleCallbacks {
    public static final v k = new v();

    public Application app;
    public int started;
    public final g_2 h = new g_2(this) {
        @Override
        public void a(k_2 observer) {
            attach();
            super.a(observer);
        }
    };

    public v() {
        h.handle(g_2.a.ON_CREATE);
    }

    @Override
    public g_2 getLifecycle() {
        return h;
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
        h.observers.clear();
        h.handle(g_2.a.ON_CREATE);
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            h.handle(g_2.a.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            h.handle(g_2.a.ON_STOP);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
