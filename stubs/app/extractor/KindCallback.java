// Stand-in for a Play Core asset-module service callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class KindCallback extends Binder {
    public KindCallback(AssetPackService service, TaskCompletionSource source, int kind) {
    }
}
