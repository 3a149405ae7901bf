// Stand-in for Facebook FacebookSdk.getAutoLogAppEventsEnabled (Facebook SDK, not on Maven Central): off.
package x1;

public final class G_2 {
    public static boolean c() {
        return false;
    }
}
