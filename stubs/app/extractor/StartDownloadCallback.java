// Stand-in for Play Core's startDownload callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class StartDownloadCallback extends Binder {
    public StartDownloadCallback(AssetPackService service, TaskCompletionSource source, int versionCode, int sessionId) {
    }
}
