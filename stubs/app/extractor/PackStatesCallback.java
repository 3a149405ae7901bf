// Stand-in for Play Core's getPackStates callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class PackStatesCallback extends Binder {
    public PackStatesCallback(AssetPackService service, TaskCompletionSource source, int versionCode, int sessionId, IndexLookup lookup) {
    }
}
