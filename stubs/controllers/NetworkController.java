// Stand-in for AndroidX WorkManager's NetworkConnectedController (not on Maven Central).
package controllers;

import trackers.StateTracker;

public final class NetworkController extends ConstraintController {
    public NetworkController(StateTracker tracker) {
        super(tracker);
    }
}
