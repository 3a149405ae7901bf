// Stand-in for Play Core's extraction foreground-service connection (not on Maven Central).
package app.extractor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ExtractionServiceConnection implements ServiceConnection {
    public Object config;

    public void attachCallback(d3.CallbackStub callback) {
    }

    public void disconnect() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
