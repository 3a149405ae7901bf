// Stand-in for GMS Preconditions (not on Maven Central).
package support;

public class Checks {
    public static <T> T checkNotNull(T reference) {
        return reference;
    }
}
