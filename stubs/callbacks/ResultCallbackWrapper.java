// Stand-in for Play Core's session lookup task (not on Maven Central).
package callbacks;

import java.util.List;

import app.extractor.SessionStoreView;
import app.extractor.Task;

public final class ResultCallbackWrapper implements Task {
    public ResultCallbackWrapper(SessionStoreView store, int kind, List packs) {
    }

    @Override
    public Object call() {
        return null;
    }
}
