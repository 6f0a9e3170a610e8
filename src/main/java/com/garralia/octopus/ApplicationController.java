/*
 * Sets up process-wide state when the app starts: it begins ad SDK initialization, builds an
 * AppOpenManager from this application, and keeps a static handle to the instance.
 */
package com.garralia.octopus;

import android.app.Application;

import com.garralia.octopus.common.AppOpenManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ApplicationController extends Application {
    public static ApplicationController instance;
    public RequestQueue component;

    /**
     * Creates the Volley request queue on the first call and returns the same queue afterwards; it
     * is built from the application context, so the queue lives with the process rather than with
     * an activity.
     */
    public RequestQueue getComponent() {
        if (component == null) {
            component = Volley.newRequestQueue(getApplicationContext());
        }
        return component;
    }

    @Override
    public void onCreate(){
        super.onCreate();

        // The completion callback ignores its status, so nothing here waits for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {}
        });
        new AppOpenManager(this);


        // Assigned last, so the static handle stays null until the steps above have run.
        instance = this;
    }
}
