package app.extractor;

/**
 * Stores session identifiers and version plus current {@link SessionInfo} state.
 */
public final class SessionRecord {
  public final int sessionId;
  public final int version;
  public final SessionInfo state;

  public SessionRecord(int sessionId, int version, SessionInfo state) {
    this.sessionId = sessionId;
    this.version = version;
    this.state = state;
  }
}
