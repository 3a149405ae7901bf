// Stand-in for the Google Analytics measurement API interface (GMS, not on Maven Central).
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementService {
    int getCount(String origin);

    String getId();

    long getTimestamp();

    void logEvent(String type, String name, Bundle params);

    String getScreen();

    void setUserId(String userId);

    String getName();

    void recordEvent(String origin, String name, Bundle params);

    Map getProperties(String origin, String name, boolean unscoped);

    String getToken();

    List getList(String origin, String name);

    void setDefaults(Bundle defaults);

    void clearKey(String key);
}
