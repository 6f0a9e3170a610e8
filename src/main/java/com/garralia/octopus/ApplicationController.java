package com.garralia.octopus;

import android.app.Application;

import com.garralia.octopus.common.AppOpenManager;

import e.a.b.p;
import e.a.b.w.l_2;
import e.f.b.b.a.z.b;
import e.f.b.b.a.z.c_2;

public class ApplicationController extends Application {
    public static ApplicationController instance;
    public p component;

    /**
     * Built from the application context on the first call and reused on every later call.
     */
    public p getComponent() {
        if (component == null) {
            component = l_2.m(getApplicationContext());
        }
        return component;
    }

    @Override
    public void onCreate(){
        super.onCreate();

        l_2.l(this, new c_2() {
            @Override
            public void a(b status) {}
        });
        new AppOpenManager(this);


        // Set last, so anything reading instance during the calls above still sees null.
        instance = this;
    }
}
