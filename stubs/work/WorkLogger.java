// Stand-in for androidx.work.Logger (AndroidX, not on Maven Central).
package work;

public class WorkLogger {
    private static final WorkLogger instance = new WorkLogger();

    public static WorkLogger get() {
        return instance;
    }
}
