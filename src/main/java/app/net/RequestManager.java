package app.net;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * remoteConfig starts null and must be set before AuthJsonRequest reads the token.
 */
public class RequestManager {

    public FirebaseRemoteConfig remoteConfig;
    public Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

}
