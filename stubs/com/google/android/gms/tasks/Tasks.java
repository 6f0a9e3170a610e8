// Stand-in for the Tasks helper: call(executor, callable) runs the callable on the executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class Tasks {
    public static <T> FutureTask<T> call(Executor executor, Callable<T> callable) {
        FutureTask<T> task = new FutureTask<T>(callable);
        executor.execute(task);
        return task;
    }
}
