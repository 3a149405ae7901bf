/*
 * Autofocus callback that posts the set message, carrying the success flag, to the set handler 1.5
 * seconds later.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;

// Asks for the next autofocus 1.5 s after one ends
public class AutoFocusConfig implements Camera.AutoFocusCallback {
    public Handler autoFocusHandler;
    public int autoFocusMessage;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            autoFocusHandler.sendMessageDelayed(autoFocusHandler.obtainMessage(autoFocusMessage, success), 1500L);
            // Clearing the handler makes each request answer once, so requestAutoFocus must set it
            // again.
            autoFocusHandler = null;
        }
    }
}
