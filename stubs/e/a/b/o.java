// Stand-in for the Volley Request base: method, URL, listeners, headers and parsing of the answer.
package e.a.b;

import java.util.HashMap;
import java.util.Map;

public abstract class o {
    public final int method;
    public final String url;
    public final q.b listener;
    public final q.a errorListener;
    public String body;

    public o(int method, String url, q.b listener, q.a errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // Extra request headers.
    public Map<String, String> u() {
        return new HashMap<String, String>();
    }

    public abstract Object parse(String answer) throws Exception;
}
