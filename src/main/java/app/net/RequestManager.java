package app.net;

import android.content.Context;

import e.f.e.z.g_2;

/**
 * requestQueue starts null and must be set before AuthJsonRequest reads the token.
 */
public class RequestManager {

    public g_2 requestQueue;
    public Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

}
