// Stand-in for Play Core's extraction service state (not on Maven Central).
package app.extractor;

public final class ServiceStateManager {
    public void setForeground(boolean foreground) {
    }
}
