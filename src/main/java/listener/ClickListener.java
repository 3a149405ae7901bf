/*
 * One listener class serves several buttons of the QR capture screen, told apart by kind: 1
 * finishes the activity, and any other value opens the system image picker.
 */
package listener;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.lanveria.zxing.activity.CaptureActivity;

// The QR screen's buttons: 0 title and 2 album pick a picture (request 1058), 1 closes the screen
public class ClickListener implements View.OnClickListener {
    public CaptureActivity activity;
    public int kind;

    public ClickListener(CaptureActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.finish();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // The chosen image comes back to CaptureActivity.onActivityResult under request code
            // 1058.
            activity.startActivityForResult(intent, 1058);
        }
    }
}
