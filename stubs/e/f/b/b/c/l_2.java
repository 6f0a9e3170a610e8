// Stand-in for the Tasks helper: d(executor, callable) runs the callable on the executor.
package e.f.b.b.c;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class l_2 {
    public static <T> FutureTask<T> d(Executor executor, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<T>(callable);
        executor.execute(task);
        return task;
    }
}
