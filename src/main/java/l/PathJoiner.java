/*
 * Small string helpers: join glues three strings in order, and concat puts the number after the
 * string, e.g. concat(5, "a") gives "a5".
 */
package l;

// R8's outlined string concatenations.
public final class PathJoiner {
    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(int i, String s) {
        return s + i;
    }
}
