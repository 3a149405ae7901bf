// Stand-in for Play services Tasks' Task (not on Maven Central): keeps the result or the exception and runs each listener on its executor, at once when done, else on completion.
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class TaskHandle {
    private boolean done;
    private volatile Object result;
    private volatile Exception exception;
    private final ArrayList<Runnable> waiting = new ArrayList<>();

    public TaskHandle addOnSuccessListener(Executor executor, ResultSource listener) {
        return whenDone(executor, () -> {
            if (exception == null) {
                listener.handleResult(result);
            }
        });
    }

    public TaskHandle addOnFailureListener(Executor executor, FailureListener listener) {
        return whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    // Complete listeners run on the main thread.
    public TaskHandle addOnCompleteListener(CompleteListener listener) {
        return whenDone(TaskScheduler.defaultExecutor, () -> listener.onComplete(this));
    }

    public Exception getException() {
        return exception;
    }

    // Completes the task with a null result.
    public void complete() {
        finish(null, null);
    }

    // Completes the task once; later calls are ignored (trySetResult / trySetException).
    public void finish(Object value, Exception error) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            result = value;
            exception = error;
            done = true;
            toRun = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    private TaskHandle whenDone(Executor executor, Runnable listener) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(listener));
                return this;
            }
        }
        executor.execute(listener);
        return this;
    }
}
