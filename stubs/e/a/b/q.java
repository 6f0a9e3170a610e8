// Stand-in for the Volley Response listeners: q.b gets the answer, q.a the error.
package e.a.b;

public class q {
    public interface a {
        void b(u error);
    }

    public interface b {
        void a(Object response);
    }
}
