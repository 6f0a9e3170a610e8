// Stand-in for the Volley Request base: method, URL, listeners, headers and parsing of the answer.
package com.android.volley;

import java.util.HashMap;
import java.util.Map;

public abstract class Request {
    public final int method;
    public final String url;
    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;
    public String body;

    public Request(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // Extra request headers.
    public Map<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    public abstract Object parse(String answer) throws Exception;
}
