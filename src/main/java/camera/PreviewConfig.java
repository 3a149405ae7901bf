/*
 * One-shot preview callback. It posts the next frame's bytes to the stored handler as obj, with
 * the preview width and height as arg1 and arg2.
 */
package camera;

import android.hardware.Camera;
import android.os.Handler;

// Hands one preview frame to the waiting handler
public class PreviewConfig implements Camera.PreviewCallback {
    public Handler previewHandler;
    public int previewMessage;

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewHandler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            // Later frames are dropped until requestPreviewFrame sets a handler again.
            previewHandler = null;
        }
    }
}
