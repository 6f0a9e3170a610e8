/*
 * JSON-array Volley request that sends a single XAPIToken header. The value is read from the
 * request manager's remote config each time Volley asks for headers.
 */
package app.net;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AuthJsonRequest extends JsonArrayRequest {

    public final RequestManager requestManager;

    public AuthJsonRequest(RequestManager requestManager, int method, String url, JSONArray jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.requestManager = requestManager;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on every call and returned alone, so any headers from the
        // superclass are not merged in.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("XAPIToken", requestManager.remoteConfig.getString("api_token"));

        return headers;
    }
}
