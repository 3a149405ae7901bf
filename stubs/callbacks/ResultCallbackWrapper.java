// Stand-in for Play Core's session lookup task (not on Maven Central): maps each of the packs to its session record.
package callbacks;

import java.util.HashMap;
import java.util.List;

import app.extractor.SessionRecord;
import app.extractor.SessionStoreView;
import app.extractor.Task;

public final class ResultCallbackWrapper implements Task {
    public final SessionStoreView store;
    public final List packs;

    public ResultCallbackWrapper(SessionStoreView store, int kind, List packs) {
        this.store = store;
        this.packs = packs;
    }

    @Override
    public Object call() {
        HashMap<String, SessionRecord> map = new HashMap<>();
        for (SessionRecord record : store.sessions.values()) {
            if (packs.contains(record.state.name)) {
                map.put(record.state.name, record);
            }
        }
        return map;
    }
}
