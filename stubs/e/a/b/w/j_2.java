// Stand-in for the Volley RequestFuture: listener pair whose get() blocks for the answer.
package e.a.b.w;

import e.a.b.q;
import e.a.b.u;

import java.util.concurrent.ExecutionException;

public class j_2<T> implements q.b, q.a {
    public boolean done;
    public T result;
    public u error;

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void a(Object response) {
        result = (T) response;
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void b(u e) {
        error = e;
        done = true;
        notifyAll();
    }

    public synchronized T get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return result;
    }
}
