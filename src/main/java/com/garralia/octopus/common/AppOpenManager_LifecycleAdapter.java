/*
 * Routes process lifecycle events to AppOpenManager and forwards only ON_START, to its onStart.
 */
package com.garralia.octopus.common;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No handler here listens for every event, so the any-event pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // remember the call so onStart runs only once per logger
                Integer calls = logger.mCalledMethods.get("onStart");
                int mask = calls != null ? calls : 0;
                // Bit 1 marks onStart as already called: the first pass reads 0, stores 1 and
                // calls it, and a second pass with the same logger reads 1 and returns.
                boolean wasCalled = (mask & 1) != 0;
                logger.mCalledMethods.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
