/*
 * Background thread with its own Looper that decodes camera frames using a zxing
 * MultiFormatReader. run creates the thread's handler and then releases handlerInitLatch so the
 * creator can post to it. Each decode message carries a frame with its width and height. The frame
 * is cropped to CameraManager's framing rect, binarized and decoded. The outcome is posted back to
 * resultHandler as decode_succeeded with the Result, or as decode_failed. A quit message stops the
 * loop.
 */
package capture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanveria.texas.poker.R;

import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

// Decodes preview frames off the main thread (after zxing's DecodeThread and DecodeHandler)
public class DecodeThread extends Thread implements Handler.Callback {
    public final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    public Handler handler;
    public Handler resultHandler;
    public final MultiFormatReader reader = new MultiFormatReader();

    public DecodeThread(Handler resultHandler, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        this.resultHandler = resultHandler;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        if (decodeFormats == null) {
            // When no formats are given, only QR codes are looked for.
            decodeFormats = Collections.singleton(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        // A null character set leaves the hint out, so zxing chooses the encoding itself.
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), this);
        handlerInitLatch.countDown();
        Looper.loop();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.decode) {
            Result result = null;
            try {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                        CameraManager.instance.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2)));
                result = reader.decodeWithState(bitmap);
            } catch (ReaderException e) {
            } finally {
                // The reader keeps state between decodeWithState calls, so it is reset after every
                // frame, whether or not decoding succeeded.
                reader.reset();
            }
            if (result != null) {
                Message.obtain(resultHandler, R.id.decode_succeeded, result).sendToTarget();
            } else {
                Message.obtain(resultHandler, R.id.decode_failed).sendToTarget();
            }
        } else if (message.what == R.id.quit) {
            Looper.myLooper().quit();
        }
        // Every message counts as handled, including unknown ones.
        return true;
    }
}
