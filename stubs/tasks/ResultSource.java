// Stand-in for Play services Tasks' OnSuccessListener (not on Maven Central).
package tasks;

public interface ResultSource {
    void handleResult(Object result);
}
