// Stand-in for Firebase Remote Config: values are the in-app defaults read from the defaults XML resource.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Values come only from setDefaults; nothing is fetched or activated, unlike Firebase Remote
 * Config, whose getString returns a fetched value over a default.
 */
public class FirebaseRemoteConfig {
    public static FirebaseRemoteConfig instance;

    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            Thread worker = new Thread(task, "remote-config");
            worker.setDaemon(true);
            worker.start();
        }
    };
    public final Map<String, String> defaults = new HashMap<String, String>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry></defaultsMap>.
    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(xmlResId);
        try {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        defaults.put(key, value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.e("RemoteConfig", "cannot read defaults " + xmlResId, e);
        } finally {
            parser.close();
        }
    }

    // The string value of a key, "" when it has none.
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
