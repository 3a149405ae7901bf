// Stand-in for the GMS measurement session manager (not on Maven Central).
package measurement;

public class SessionManager {
    public Object service;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }
}
