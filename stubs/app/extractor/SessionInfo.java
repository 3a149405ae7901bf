// Stand-in for Play Core's extraction session state (not on Maven Central).
package app.extractor;

public final class SessionInfo {
    public int status;
    public final String name;
    public final long timestamp;

    public SessionInfo(int status, String name, long timestamp) {
        this.status = status;
        this.name = name;
        this.timestamp = timestamp;
    }
}
