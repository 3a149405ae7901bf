// Stand-in for Play services Tasks' OnCompleteListener (not on Maven Central).
package tasks;

public interface CompleteListener {
    void onComplete(TaskHandle task);
}
