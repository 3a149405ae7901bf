// Stand-in for Play Core's extraction session state (not on Maven Central).
package app.extractor;

public final class SessionInfo {
    public int status;
    public String name;
    public long timestamp;
}
