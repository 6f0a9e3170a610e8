/*
 * Launch screen that requests the server list and then hands off to MainActivity. onCreate builds
 * one request, takes its URL from the remote config key server_list_url, and adds it to the
 * application's shared component. The success and error listeners reach this activity through a
 * SplashCallbackHolder. onServersLoaded leaves only once serversLoaded is set, and exitSplash
 * opens the main screen unless the load failed; either way the splash finishes.
 */
package com.garralia.octopus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.net.ApiErrorListener;
import app.net.AuthJsonRequest;
import app.net.RequestManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ext.app.tasks.ServerFetchErrorListener;
import ext.app.tasks.ServerFetchSuccessListener;

/**
 * Launcher: fetches and stores the server list, then opens the main screen.
 */
public class SplashActivity extends Activity {

    /** Lets the fetch listeners reach the splash. */
    public static class SplashCallbackHolder {
        public final SplashActivity activity;

        public SplashCallbackHolder(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * onServersLoaded does nothing while this is false, so it must be set before that call.
     */
    public boolean serversLoaded = false;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        analytics = FirebaseAnalytics.getInstance(this);

        RequestManager requestManager = new RequestManager(this);
        requestManager.remoteConfig = FirebaseRemoteConfig.getInstance();
        SplashCallbackHolder holder = new SplashCallbackHolder(this);
        AuthJsonRequest request = new AuthJsonRequest(requestManager, 0,
                requestManager.remoteConfig.getString("server_list_url"), null,
                new ServerFetchSuccessListener(holder),
                new ApiErrorListener(requestManager, new ServerFetchErrorListener(holder)));
        ApplicationController.instance.getComponent().add(request);
    }

    public void onServersLoaded() {
        if (serversLoaded) {
            exitSplash(false);
        }
    }

    /** Leaves the splash; without a failure the main screen opens first. */
    public void exitSplash(boolean failed) {
        if (!failed) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
