package app.net;

import android.util.Log;

import e.a.b.q;
import e.a.b.u;

/**
 * Logs every request error and then forwards it. With a null listener it only logs.
 */
public class ApiErrorListener implements q.a {
    public final RequestManager apiHelper;
    public final q.a listener;

    public ApiErrorListener(RequestManager apiHelper, q.a listener) {
        this.apiHelper = apiHelper;
        this.listener = listener;
    }

    @Override
    public void b(u error) {
        Log.e("TAG_APIHELPER", "onErrorResponse" + error.getMessage());

        if(listener != null) listener.b(error);
    }
}
