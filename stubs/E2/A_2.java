// Stand-in for GMS Preconditions.checkNotEmpty (not on Maven Central).
package E2;

public class A_2 {
    public static String g(String s) {
        return s;
    }
}
