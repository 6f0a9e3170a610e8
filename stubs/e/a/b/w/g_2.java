// Stand-in for the Volley JsonArrayRequest: the answer is parsed as a JSON array.
package e.a.b.w;

import e.a.b.o;
import e.a.b.q;

import org.json.JSONArray;

public class g_2 extends o {
    public g_2(int method, String url, JSONArray jsonRequest, q.b listener, q.a errorListener) {
        super(method, url, listener, errorListener);
        body = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    public Object parse(String answer) throws Exception {
        return new JSONArray(answer);
    }
}
