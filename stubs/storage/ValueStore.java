// Stand-in for Play Core's asset-pack notification values (Play Core, not on Maven Central).
package storage;

import java.util.Map;

public final class ValueStore {
    public Map<String, Object> values;
}
