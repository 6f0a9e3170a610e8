// Stand-in for VolleyError: a failed request (I/O error, bad status or unparsable answer).
package e.a.b;

public class u extends Exception {
    public u(String message) {
        super(message);
    }

    public u(Throwable cause) {
        super(cause);
    }
}
