// Stand-in for Facebook ExceptionAnalyzer.execute (Facebook SDK, not on Maven Central): no-op.
package j3;

public final class b_2 {
    public static void d(Throwable throwable) {
    }
}
