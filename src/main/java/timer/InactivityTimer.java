package timer;

import android.app.Activity;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

// The QR screen's idle timer (CaptureActivity schedules and cancels it)
public class InactivityTimer {
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> future;
    public Activity activity;
}
