// Stand-in for Play services Tasks' TaskCompletionSource (not on Maven Central): completes its task.
package tasks;

public final class TaskCompletionSource {
    public final TaskHandle task = new TaskHandle();

    public void setResult(Object result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
