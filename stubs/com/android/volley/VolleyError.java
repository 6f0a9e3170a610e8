// Stand-in for VolleyError: a failed request (I/O error, bad status or unparsable answer).
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
