// Stand-in for AndroidX WorkManager's ConstraintTracker (not on Maven Central).
package trackers;

public abstract class StateTracker {
    public abstract Object currentState();
}
