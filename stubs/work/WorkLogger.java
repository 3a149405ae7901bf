// Stand-in for androidx.work.Logger (AndroidX, not on Maven Central).
package work;

public class WorkLogger {
    public static WorkLogger get() {
        return null;
    }
}
