/*
 * Volley error callback that logs the error's message, then passes the same error on to an
 * optional wrapped listener. With a null listener it only logs.
 */
package app.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ApiErrorListener implements Response.ErrorListener {
    public final RequestManager apiHelper;
    public final Response.ErrorListener listener;

    public ApiErrorListener(RequestManager apiHelper, Response.ErrorListener listener) {
        this.apiHelper = apiHelper;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG_APIHELPER", "onErrorResponse" + error.getMessage());

        if(listener != null) listener.onErrorResponse(error);
    }
}
