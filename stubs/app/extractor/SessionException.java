// Stand-in for Play Core's extraction session exception (not on Maven Central).
package app.extractor;

public final class SessionException extends RuntimeException {
    public final int sessionId;

    public SessionException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
