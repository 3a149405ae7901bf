// Stand-in for Play Core's getPackStates callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class PackStatesCallback extends Binder {
    public final AssetPackService service;
    public final TaskCompletionSource source;
    public final int versionCode;
    public final int sessionId;
    public final IndexLookup lookup;

    public PackStatesCallback(AssetPackService service, TaskCompletionSource source, int versionCode, int sessionId, IndexLookup lookup) {
        this.service = service;
        this.source = source;
        this.versionCode = versionCode;
        this.sessionId = sessionId;
        this.lookup = lookup;
    }
}
