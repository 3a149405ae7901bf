// Stand-in for AndroidX WorkManager's WorkConstraintsTracker log tag (not on Maven Central).
package constraints;

public final class TrackerLogging {
    public static String level;
}
