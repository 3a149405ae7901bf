/*
 * Keeps the capture screen in full screen. When the system reports the fullscreen flag cleared,
 * meaning the bars came back, the listener asks the activity to hide them again.
 */
package listener;

import android.view.View;

import com.lanveria.zxing.activity.CaptureActivity;

// Hides the system bars again when they come back
public class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public CaptureActivity activity;

    public SystemUiVisibilityListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.hideSystemUi();
        }
    }
}
