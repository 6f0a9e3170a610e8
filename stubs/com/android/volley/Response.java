// Stand-in for the Volley Response listeners: Response.Listener gets the answer, Response.ErrorListener the error.
package com.android.volley;

public class Response {
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface Listener {
        void onResponse(Object response);
    }
}
