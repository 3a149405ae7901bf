/*
 * Main-thread handler that drives scanning through the PREVIEW and SUCCESS states. Its constructor
 * starts a DecodeThread and waits until that thread's handler exists, then starts the preview and
 * requests the first frame and autofocus. Decode results come back as messages. On success the
 * Result goes to the activity and no further frames are requested. On failure the activity gets
 * null and the next frame is requested. Autofocus repeats only while the state is PREVIEW.
 */
package capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lanveria.texas.poker.R;
import com.lanveria.zxing.activity.CaptureActivity;

import java.util.Collection;

// The QR screen's state machine (after zxing's CaptureActivityHandler)
public class CaptureHandler extends Handler {
    public static final int PREVIEW = 1;
    public static final int SUCCESS = 2;
    public static final int DONE = 3;
    public CaptureActivity activity;
    public DecodeThread decodeThread;
    public int state;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        try {
            // Blocks until DecodeThread.run has built its handler, since a frame request made
            // earlier would pass a null handler. If interrupted, it continues without waiting.
            decodeThread.handlerInitLatch.await();
        } catch (InterruptedException e) {
        }
        // Starting from SUCCESS lets restartPreviewAndDecode pass its state check and arm the
        // first frame.
        state = SUCCESS;
        CameraManager.instance.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // After a success the state is SUCCESS, so the autofocus loop stops here.
            if (state == PREVIEW) {
                CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.decode_succeeded) {
            state = SUCCESS;
            activity.handleDecodeResult((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            state = PREVIEW;
            activity.handleDecodeResult(null, null);
            CameraManager.instance.requestPreviewFrame(decodeThread.handler, R.id.decode);
        }
    }

    public void restartPreviewAndDecode() {
        if (state == SUCCESS) {
            state = PREVIEW;
            CameraManager.instance.requestPreviewFrame(decodeThread.handler, R.id.decode);
            CameraManager.instance.requestAutoFocus(this, R.id.auto_focus);
            activity.viewfinderView.drawViewfinder();
        }
    }
}
