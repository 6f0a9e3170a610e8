// Stand-in for the remote-config settings and their builder (no fetches, so the interval is not kept).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }
    }

    public FirebaseRemoteConfigSettings(Builder builder, Object unused) {
    }
}
