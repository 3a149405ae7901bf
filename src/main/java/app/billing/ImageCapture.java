/*
 * Launches the camera once permission is granted and reads crop settings from options as JSON. It
 * stores the output location and request id on the shared PhotoPicker so the result can be handled
 * later. On denial it shows a message instead.
 */
package app.billing;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.UploadHolder;
import photo.PhotoPicker;

import com.google.android.gms.internal.measurement.e2_2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageCapture implements observers.ResultObserver {
    public int requestId;
    public String options;

    /**
     * Copies requestId into responseCode and options into debugMessage.
     */
    public BillingResult toBillingResult() {
        BillingResult result = new BillingResult();
        result.responseCode = this.requestId;
        result.debugMessage = this.options;
        return result;
    }

    @Override
    public void notifyDenied() {
        permission.PermissionHolder.getInstance().show(e2_2.f("permissions_msg3"));
    }

    @Override
    public void reportPermitted() {
        Intent intent;
        PhotoPicker config = PhotoPicker.getInstance();
        String hint = this.options;
        // Set before parsing so that a malformed options string still leaves cropping on.
        config.needCrop = true;
        try {
            JSONObject json = new JSONObject(hint);
            config.needCrop = json.optBoolean("needCrop", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        intent = new Intent("android.media.action.IMAGE_CAPTURE");

        Uri uri;

        // The name comes from the current time in milliseconds, for example 12345.jpg.
        String fileName = "" + System.currentTimeMillis() + ".jpg";
        Application app = (Application) UploadHolder.getInstance().second;
        Context context = app.getApplicationContext();
        // From API 29 a MediaStore entry is used and config.file is left unchanged. Below API 24 a
        // file URI in the app's pictures folder is used. In between, a public DCIM file is exposed
        // through FileProvider under the package name plus .fileProvider.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", "image/jpeg");
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else if (Build.VERSION.SDK_INT < 24) {
            config.file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            uri = Uri.fromFile(config.file);
        } else {
            config.file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", config.file);
        }
        config.uri = uri;

        intent.putExtra("output", uri);
        intent.putExtra("autofocus", true);
        intent.putExtra("fullScreen", true);
        // Flags 1 and 2 grant read and write access on the output URI to the camera app.
        intent.addFlags(1);
        intent.addFlags(2);
        // Recorded so the later activity result can be routed back to this request.
        config.callbackId = this.requestId;
        Activity activity = (Activity) UploadHolder.getInstance().third;
        activity.startActivityForResult(intent, PhotoPicker.REQUEST_IMAGE_CAPTURE);
    }
}
