// Stand-in for AndroidX WorkManager's NetworkMeteredController (not on Maven Central).
package controllers;

import trackers.StateTracker;

public final class NetworkFlagController extends ConstraintController {
    public NetworkFlagController(StateTracker tracker) {
        super(tracker);
    }
}
