package capture;

import android.app.Activity;

// Closes the QR screen after 300 s without a scan
public class FinishActivityTask implements Runnable {
    public Activity activity;

    public FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
