/*
 * Shows an app-open ad when the app returns to the foreground. The constructor registers this
 * object for activity callbacks, which keep currentActivity set to the latest started or resumed
 * activity. It also registers as a process lifecycle observer, whose start event calls onStart,
 * and reads the ad unit id from remote config. onStart shows the cached ad unless one is showing
 * or it has expired, and otherwise loads one. loadAd stores the ad and its load time, which
 * isAdAvailable checks.
 */
package com.garralia.octopus.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.ads.AppOpenAdListener;
import com.garralia.octopus.ApplicationController;
import com.garralia.octopus.R;
import com.garralia.octopus.SplashActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.ConfigSettingsTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Static, so every instance shares one flag; onStart reads it, but this class never sets it.
     */
    public static boolean isShowingAd = false;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public String adUnitId = "";
    public final ApplicationController application;
    public AppOpenAd appOpenAd = null;
    /**
     * Milliseconds since the epoch at which appOpenAd arrived; it stays 0 until the first load.
     */
    public long loadTime = 0;
    public Activity currentActivity;

    public AppOpenManager(ApplicationController application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Fetched values are cached for at least 3600 seconds, one hour, between fetches.
        configBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(configBuilder, null);
        Tasks.call(remoteConfig.executor, new ConfigSettingsTask(remoteConfig, configSettings));
        // The defaults are set before the read below, so ad_foreground falls back to the bundled
        // XML value when nothing has been fetched.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // Read only once, here, so a value fetched later does not change the unit that loadAd
        // uses.
        adUnitId = remoteConfig.getString("ad_foreground");
    }


    public void loadAd() {
        // A fresh cached ad is kept, so repeated foreground events do not start extra loads.
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // The timestamp is taken when the ad arrives, not when the request was sent, so
                // the expiry window counts from delivery.
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

            }
        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);
        AppOpenAd.load(
                application, adUnitId,
                request, 1, loadCallback);
    }

    public boolean isAdAvailable() {
        // an ad loaded four or more hours ago is treated as expired
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("AppOpenManager", "onStart-AppOpenManager");
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            // The splash activity is skipped, so the ad never covers it; when no activity is
            // tracked, the show call still goes ahead.
            if (currentActivity==null || currentActivity.getClass() != SplashActivity.class){
                AppOpenAdListener fullScreenContentCallback = new AppOpenAdListener(this);
                appOpenAd.show( currentActivity , fullScreenContentCallback);
            }

        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // A missing, expired or already-showing ad leads to a load instead, so a later start
            // may find one ready.
            this.loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on every destroy, so a destroyed activity stays unreferenced until the next
        // start or resume sets a new one.
        currentActivity = null;
    }
}
