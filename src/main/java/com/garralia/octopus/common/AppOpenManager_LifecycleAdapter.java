package com.garralia.octopus.common;

import d.p.e_2;
import d.p.g_2;
import d.p.l_2;
import d.p.r;

public class AppOpenManager_LifecycleAdapter implements e_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(l_2 owner, g_2.a event, boolean onAny, r logger) {
        boolean hasLogger = logger != null;
        // Events delivered for ON_ANY are ignored; only ON_START reaches the owner.
        if (onAny) {
            return;
        }
        if (event == g_2.a.ON_START) {
            if (hasLogger) {
                // remember the call so onStart runs only once per logger
                Integer calls = logger.a.get("onStart");
                // A missing entry counts as not yet called.
                int mask = calls != null ? calls : 0;
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
