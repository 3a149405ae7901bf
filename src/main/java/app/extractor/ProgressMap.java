package app.extractor;

import java.util.HashMap;

/**
 * Thread-safe in-memory map that tracks pack progress (double values).
 */
public final class ProgressMap {

  public final HashMap<String, Double> values = new HashMap<>();

  /**
   * Returns pack progress.
   *
   * @param packName The pack name.
   * @return The pack progress.
   */
  public synchronized double getProgress(String packName) {
    Double progress = values.get(packName);
    return progress == null ? 0.0 : progress;
  }

  /**
   * Set pack progress to 0.
   *
   * @param packName The pack name.
   */
  public synchronized void reset(String packName) {
    values.put(packName, 0.0);
  }
}
