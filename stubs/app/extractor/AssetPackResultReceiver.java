// Stand-in for Play Core's asset-pack confirmation ResultReceiver (not on Maven Central).
package app.extractor;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.play.core.assetpacks.AssetPackException;

import tasks.TaskCompletionSource;

public final class AssetPackResultReceiver extends ResultReceiver {
    public final AssetPackService service;
    public final TaskCompletionSource source;

    public AssetPackResultReceiver(AssetPackService service, Handler handler, TaskCompletionSource source) {
        super(handler);
        this.service = service;
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == 1) {
            source.setResult(-1);
            service.confirmation.confirmationIntent = null;
        } else if (resultCode == 2) {
            source.setResult(0);
        } else {
            source.setException(new AssetPackException(-100));
        }
    }
}
