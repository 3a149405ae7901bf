// Stand-in for Play Core's startDownload callback stub (not on Maven Central).
package app.extractor;

import android.os.Binder;

import tasks.TaskCompletionSource;

public final class StartDownloadCallback extends Binder {
    public final AssetPackService service;
    public final TaskCompletionSource source;
    public final int versionCode;
    public final int sessionId;

    public StartDownloadCallback(AssetPackService service, TaskCompletionSource source, int versionCode, int sessionId) {
        this.service = service;
        this.source = source;
        this.versionCode = versionCode;
        this.sessionId = sessionId;
    }
}
