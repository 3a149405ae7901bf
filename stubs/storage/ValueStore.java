// Stand-in for Play Core's asset-pack notification values (Play Core, not on Maven Central).
package storage;

import java.util.HashMap;
import java.util.Map;

public final class ValueStore {
    public final Map<String, Object> values = new HashMap<String, Object>();
}
