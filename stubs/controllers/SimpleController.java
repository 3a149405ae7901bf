// Stand-in for AndroidX WorkManager's battery/storage/network constraint controllers (not on Maven Central).
package controllers;

import trackers.BroadcastTracker;
import trackers.StateTracker;

public final class SimpleController extends ConstraintController {
    public SimpleController(StateTracker tracker, int type) {
        super(tracker);
    }

    public SimpleController(BroadcastTracker tracker) {
        super(tracker);
    }
}
