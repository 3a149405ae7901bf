// Stand-in for Play Core's no-op reference check (not on Maven Central).
package app.util;

public final class Checks {
    public static void consume(Object value) {
    }
}
