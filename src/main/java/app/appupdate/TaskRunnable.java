package app.appupdate;

import app.tasks.TaskCompleter;

public abstract class TaskRunnable
    implements Runnable
{
    public abstract void execute();

    public final TaskCompleter taskCompleter;

    public TaskRunnable(TaskCompleter task)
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
            TaskCompleter completer = taskCompleter;
            if (completer != null) {
                completer.setException(e);
            }
        }
    }
}
