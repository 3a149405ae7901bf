package app.extractor;

/**
 * Base descriptor associating a session id with a pack name.
 */
public abstract class SessionDescriptor {
  public final int sessionId;
  public final String packName;

  public SessionDescriptor(int sessionId, String packName) {
    this.sessionId = sessionId;
    this.packName = packName;
  }
}
