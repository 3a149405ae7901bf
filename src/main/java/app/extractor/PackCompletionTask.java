package app.extractor;

import callbacks.ResultCallbackWrapper;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Task that finalizes a pack: it logs when the pack cannot be found, deletes the pack's file
 * if present and updates the pack's status.
 */
public final class PackCompletionTask implements Task {
  public final int sessionId;
  public final SessionStoreView sessionStore;
  public final String packName;
  public final long version;

  public PackCompletionTask(SessionStoreView sessionStore, String packName, int sessionId, long version) {
    this.sessionStore = sessionStore;
    this.packName = packName;
    this.sessionId = sessionId;
    this.version = version;
  }

  @Override
  public Object call() {
    // Build a single-element pack list
    SessionStoreView store = sessionStore;
    String packName = this.packName;
    List<String> packsToFetch = Arrays.asList(new String[]{packName});

    // Look up the pack's session record while holding the store's lock
    Map<String, SessionRecord> packDatas = (Map) store.executeLocked(new ResultCallbackWrapper(store, 8, packsToFetch));
    SessionRecord packData = (SessionRecord) packDatas.get(packName);
    if (packData == null
      || packData.state.status == 5
      || packData.state.status == 6
      || packData.state.status == 4) {
      Object[] os = new Object[0];
      SessionStoreView.LOGGER.logError("Could not find pack " + packName + " while trying to complete it", os);
    }
    // Delete the local file if it exists
    AssetPackStorage extractionManager = store.fileStore;
    int sessionId = this.sessionId;
    long version = this.version;
    String pack = packName;
    if (extractionManager.getFile(sessionId, version, pack).exists()) {
      AssetPackStorage.delete(extractionManager.getFile(sessionId, version, pack));
    }
    // Update the pack's status
    if (packData != null) {
      packData.state.status = 4;
    }
    return null;
  }
}
