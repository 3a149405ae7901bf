// Stand-in for the GMS measurement database (not on Maven Central): a key-value store.
package app.measurement;

import java.util.HashMap;
import java.util.Map;

public class MeasurementStore {
    public final Map<String, Object> values = new HashMap<String, Object>();

    public Object lookup(String key) {
        return values.get(key);
    }
}
