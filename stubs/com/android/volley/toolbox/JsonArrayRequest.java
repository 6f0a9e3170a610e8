// Stand-in for the Volley JsonArrayRequest: the answer is parsed as a JSON array.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;

public class JsonArrayRequest extends Request {
    public JsonArrayRequest(int method, String url, JSONArray jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        body = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    public Object parse(String answer) throws Exception {
        return new JSONArray(answer);
    }
}
