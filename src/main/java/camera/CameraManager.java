/*
 * Owns the single Camera behind the QR scan screen. openDriver opens it on a surface and picks a
 * preview size, startPreview starts frames, and requestPreviewFrame and requestAutoFocus arm
 * one-shot callbacks that post to a Handler. getFramingRect and buildLuminanceSource map the
 * centre square of the screen onto each preview frame for decoding. CaptureHandler, DecodeThread
 * and ViewfinderView read the static instance, so it must be set before they run. Call openDriver
 * and then startPreview first, because frame and focus requests are skipped without a running
 * preview.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

// The QR screen's camera (after zxing's sample CameraManager)
public class CameraManager {
    public static CameraManager instance;
    public Context context;
    public Camera camera;
    public boolean previewing;
    public boolean useOneShotPreviewCallback = true;
    public PreviewConfig previewCallback = new PreviewConfig();
    public AutoFocusConfig autoFocusCallback = new AutoFocusConfig();
    public Point screenResolution;
    public Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while a camera is open does nothing and keeps the first surface and
        // settings.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and that case is
            // reported as an IOException.
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            screenResolution = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenResolution);
            // the preview size closest to the screen
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size best = null;
            int bestDiff = Integer.MAX_VALUE;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                // The distance is the sum of the width and height gaps. For example, a 1920x1080
                // screen against a 1280x720 size gives 640+360=1000.
                int diff = Math.abs(size.width - screenResolution.x) + Math.abs(size.height - screenResolution.y);
                // The strict comparison keeps the first of equally close sizes.
                if (diff < bestDiff) {
                    bestDiff = diff;
                    best = size;
                }
            }
            // When no sizes are listed, the camera keeps its default preview size.
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
                camera.setParameters(parameters);
            }
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            // The callback keeps the handler only until one frame arrives, so each call yields at
            // most one frame.
            previewCallback.previewHandler = handler;
            previewCallback.previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusCallback.autoFocusHandler = handler;
            autoFocusCallback.autoFocusMessage = message;
            camera.autoFocus(autoFocusCallback);
        }
    }

    // the square in the middle of the screen where the code is read
    public Rect getFramingRect() {
        if (framingRect == null) {
            if (screenResolution == null) {
                // No rect exists until openDriver has measured the screen, and the null is not
                // cached, so a later call can still compute it.
                return null;
            }
            // Example: a 1080x1920 screen gives side 810, left 135 and top 555, so the rect runs
            // from (135,555) to (945,1365).
            int side = Math.min(screenResolution.x, screenResolution.y) * 3 / 4;
            int left = (screenResolution.x - side) / 2;
            int top = (screenResolution.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // Requires openDriver to have run first; otherwise frame and screenResolution are null and
        // this throws NullPointerException.
        Rect frame = getFramingRect();
        // Scales the screen-space rect into frame pixels. For example, a frame 1280 wide on a
        // 1080-wide screen maps left 135 to 160.
        int left = frame.left * width / screenResolution.x;
        int right = frame.right * width / screenResolution.x;
        int top = frame.top * height / screenResolution.y;
        int bottom = frame.bottom * height / screenResolution.y;
        // The final false means the data is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }
}
