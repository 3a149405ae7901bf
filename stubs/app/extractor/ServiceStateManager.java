// Stand-in for Play Core's extraction service state (not on Maven Central).
package app.extractor;

public final class ServiceStateManager {
    public boolean foreground;

    public synchronized void setForeground(boolean foreground) {
        this.foreground = foreground;
    }
}
