// Stand-in for Play Core's asset-pack notification-options writer (Play Core, not on Maven Central).
package scheduling;

import java.util.ArrayList;

public interface BundleWriter {
    void copyLongOrZero(String key);

    void copyString(String key);

    ArrayList<String> copyStringArrayList(String key);

    void copyInt(String key);

    void copyLong(long defaultValue, String key);

    void copyReconstructFlag();

    void copyParcelableArrayList(String key);
}
