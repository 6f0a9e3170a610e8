// Stand-in for the Volley RequestQueue: runs each request on a worker thread, answers on the main thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestQueue {
    public static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    public final HurlStack stack;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RequestQueue(HurlStack stack) {
        this.stack = stack;
    }

    public Request add(final Request request) {
        // Each request gets its own new daemon thread and runs at once, while Volley hands
        // requests to a fixed pool of network dispatcher threads, with a cache step first.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                perform(request);
            }
        }, "request");
        worker.setDaemon(true);
        worker.start();
        return request;
    }

    public void perform(final Request request) {
        Object response = null;
        VolleyError failure = null;
        try {
            response = request.parse(fetch(request));
        } catch (VolleyError e) {
            failure = e;
        } catch (Exception e) {
            failure = new VolleyError(e);
        }
        final Object answer = response;
        final VolleyError error = failure;
        if (error == null) {
            deliver(request.listener, new Runnable() {
                @Override
                public void run() {
                    request.listener.onResponse(answer);
                }
            });
        } else {
            deliver(request.errorListener, new Runnable() {
                @Override
                public void run() {
                    request.errorListener.onErrorResponse(error);
                }
            });
        }
    }

    // A future is completed from the worker thread (its owner may be blocking); others hear on the main thread.
    public void deliver(Object listener, Runnable delivery) {
        if (listener instanceof RequestFuture) {
            delivery.run();
        } else if (listener != null) {
            handler.post(delivery);
        }
    }

    public String fetch(Request request) throws IOException, VolleyError {
        HttpURLConnection connection = stack.createConnection(new URL(request.url));
        try {
            // Ten-second timeouts with no retry; Volley's default retry policy uses a 2.5-second
            // timeout and one retry.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(METHODS[request.method]);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (request.body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                throw new VolleyError("HTTP status " + status + " from " + request.url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
