// Stand-in for Play Core's extraction session exception (not on Maven Central).
package app.extractor;

public final class SessionException extends RuntimeException {
    public SessionException(String message, int sessionId) {
    }
}
