// Stand-in for Picasso: loads an image over HTTP off the main thread and sets it on the main thread.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Picasso {
    public static Picasso instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(url);
    }

    // Request creator for one URL.
    public class RequestCreator {
        public final String url;

        public RequestCreator(String url) {
            this.url = url;
        }

        // callback (may be null) runs after the image is set.
        public void into(final ImageView view, final Runnable callback) {
            // Each call starts its own thread and caches nothing, unlike Picasso, which keeps
            // decoded images in memory and runs loads on a shared pool.
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        Log.e("Picasso", "cannot load " + url, e);
                        // A failure only logs and the callback never runs, unlike Picasso, whose
                        // Callback gets onError.
                        return;
                    }
                    if (bitmap == null) {
                        Log.e("Picasso", "not an image: " + url);
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                }
            }, "picasso");
            worker.setDaemon(true);
            worker.start();
        }
    }
}
