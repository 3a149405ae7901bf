// Stand-in for AndroidX WorkManager's BroadcastReceiverConstraintTracker (not on Maven Central).
package trackers;

public abstract class BroadcastTracker extends StateTracker {
}
