// Stand-in for a Play Core asset-module service callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class KindCallback extends Binder {
    public final AssetPackService service;
    public final TaskCompletionSource source;
    public final int kind;

    public KindCallback(AssetPackService service, TaskCompletionSource source, int kind) {
        this.service = service;
        this.source = source;
        this.kind = kind;
    }
}
