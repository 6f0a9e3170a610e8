// Stand-in for Picasso: loads an image over HTTP off the main thread and sets it on the main thread.
package e.g.b;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class t {
    public static t instance;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized t d() {
        if (instance == null) {
            instance = new t();
        }
        return instance;
    }

    public a e(String url) {
        return new a(url);
    }

    // Request creator for one URL.
    public class a {
        public final String url;

        public a(String url) {
            this.url = url;
        }

        // callback (may be null) runs after the image is set.
        public void b(final ImageView view, final Runnable callback) {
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
