// Stand-in for a Play Core asset-module service callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class SyncCallback extends Binder {
    public SyncCallback(AssetPackService service, TaskCompletionSource source, int kind) {
    }
}
