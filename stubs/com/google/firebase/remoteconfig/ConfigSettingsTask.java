// Stand-in for the remote-config task that applies settings: nothing to apply, the values are the in-app defaults.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public class ConfigSettingsTask implements Callable<Void> {

    public ConfigSettingsTask(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
