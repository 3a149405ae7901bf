/*
 * Keeps session records keyed by session id next to the file store, client provider and progress
 * map, and runs tasks one at a time through one ReentrantLock.
 */
package app.extractor;

import app.appupdate.Provider;
import device.TrackingHelper;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * View of extraction sessions. Looks up session records by id and runs tasks while
 * holding a shared lock.
 */
public final class SessionStoreView {
  public static final TrackingHelper LOGGER = new TrackingHelper("ExtractorSessionStoreView");
  public final HashMap<Integer, SessionRecord> sessions;
  public final AssetPackStorage fileStore;
  public final ReentrantLock lock;
  public final Provider client;
  public final ProgressMap progress;

  public SessionStoreView(AssetPackStorage fileStore, Provider clientProvider, ProgressMap progress) {
    this.fileStore = fileStore;
    this.client = clientProvider;
    this.progress = progress;
    this.sessions = new HashMap<>();
    this.lock = new ReentrantLock();
  }

  public SessionRecord getSession(int id) {
    // A missing id throws SessionException carrying that id rather than returning null.
    SessionRecord session = sessions.get(id);
    if (session == null) {
      String message = "Could not find session %d while trying to get it";
      throw new SessionException(String.format(message, id), id);
    }
    return session;
  }

  /**
   * Runs the task on the calling thread while holding lock and returns its result. Because the
   * lock is reentrant, a task that calls executeLocked again on the same thread does not block
   * itself, and finally releases the lock even when call throws.
   */
  public Object executeLocked(Task task) {
    ReentrantLock lock = this.lock;
    try {
      lock.lock();
      Object result = task.call();
      return result;
    } finally {
      lock.unlock();
    }
  }
}
