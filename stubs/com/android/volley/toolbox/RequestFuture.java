// Stand-in for the Volley RequestFuture: listener pair whose get() blocks for the answer.
package com.android.volley.toolbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.concurrent.ExecutionException;

public class RequestFuture<T> implements Response.Listener, Response.ErrorListener {
    public boolean done;
    public T result;
    public VolleyError error;

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void onResponse(Object response) {
        result = (T) response;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void onErrorResponse(VolleyError e) {
        error = e;
        done = true;
        notifyAll();
    }

    /**
     * Waits with no timeout; Volley's RequestFuture also offers get with a timeout, and
     * cancellation.
     */
    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
