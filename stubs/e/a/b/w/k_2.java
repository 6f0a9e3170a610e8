// Stand-in for the Volley StringRequest: the answer is the response body as text.
package e.a.b.w;

import e.a.b.o;
import e.a.b.q;

public class k_2 extends o {
    public k_2(int method, String url, q.b listener, q.a errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Object parse(String answer) {
        return answer;
    }
}
