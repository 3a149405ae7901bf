// Stand-in for Play services Tasks' TaskExecutors (not on Maven Central).
package tasks;

import executors.Executor2;

public final class TaskScheduler {
    public static final Executor2 defaultExecutor = new Executor2();
}
