// Stand-in for AndroidX WorkManager's ConstraintController (not on Maven Central).
package controllers;

import model.WorkEntry;
import trackers.StateTracker;

/**
 * Both checks always return false here, whereas WorkManager leaves them abstract.
 */
public abstract class ConstraintController {
    public final StateTracker tracker;

    public ConstraintController(StateTracker tracker) {
        this.tracker = tracker;
    }

    public boolean hasConstraint(WorkEntry workSpec) {
        return false;
    }

    public boolean isConstrained(Object value) {
        return false;
    }
}
