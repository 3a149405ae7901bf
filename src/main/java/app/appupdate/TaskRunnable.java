/*
 * Base for queued work: run calls execute and routes any Exception into the task's completion
 * source, if one was given.
 */
package app.appupdate;

import tasks.TaskCompletionSource;

public abstract class TaskRunnable
    implements Runnable
{
    public abstract void execute();

    public final TaskCompletionSource taskCompleter;

    public TaskRunnable(TaskCompletionSource task)
    {
        taskCompleter = task;
    }

    public TaskRunnable()
    {
        taskCompleter = null;
    }

    @Override
    public final void run()
    {
        try
        {
            execute();
        }
        catch (Exception e)
        {
            // Without a completion source the exception is swallowed silently.
            TaskCompletionSource completer = taskCompleter;
            if (completer != null) {
                completer.setException(e);
            }
        }
    }
}
