// Stand-in for the Firebase RemoteMessage: the delivered intent's extras.
package e.f.e.x;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class v {
    public static class a {
        public final String a;

        public a(String body) {
            a = body;
        }
    }

    public final Bundle c;

    public v(Bundle extras) {
        c = extras;
    }

    // String extras that are not sender, message metadata or notification keys.
    public Map<String, String> F() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : c.keySet()) {
            Object value = c.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    // The notification (keys gcm.notification.*), or null when the message has none.
    public a G() {
        for (String key : c.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new a(c.getString("gcm.notification.body"));
            }
        }
        return null;
    }
}
