// Stand-in for Play Core's StateUpdatedListener (not on Maven Central).
package listeners;

public interface StateListener {
    void onStateUpdate(Object state);
}
