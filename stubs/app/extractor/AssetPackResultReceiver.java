// Stand-in for Play Core's asset-pack confirmation ResultReceiver (not on Maven Central).
package app.extractor;

import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskCompletionSource;

public final class AssetPackResultReceiver extends ResultReceiver {
    public AssetPackResultReceiver(AssetPackService service, Handler handler, TaskCompletionSource source) {
        super(handler);
    }
}
