/*
 * Permission observer for the camera. When permission is granted it opens CaptureActivity for a
 * result with QrCodeProcess's request code, using the Activity in UploadHolder's third field.
 */
package camera;

import android.app.Activity;
import android.content.Intent;

import app.UploadHolder;

import com.lanveria.zxing.QrCodeProcess;
import com.lanveria.zxing.activity.CaptureActivity;

import observers.ResultObserver;

// Camera permission answer for scanQRcode
public class CameraCallback implements ResultObserver {
    public int kind;

    public CameraCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void reportPermitted() {
        Activity activity = (Activity) UploadHolder.getInstance().third;
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), QrCodeProcess.qrRequestCode);
    }

    /**
     * A denial is ignored, so no scan screen opens and nothing is reported back.
     */
    @Override
    public void notifyDenied() {
    }
}
