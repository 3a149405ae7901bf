/*
 * Singleton that receives camera and gallery results through Cocos2dxHelper's activity-result
 * listeners. It decodes the picture, optionally crops it to a centred square, saves it as a JPEG
 * in the cache directory and sends Lua a JSON result with the path. needCrop, callbackId, file and
 * uri are set by the caller before starting a request and read when the result arrives, so a new
 * request overwrites the previous one's settings.
 */
package photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;

import app.UploadHolder;
import app.bridge.LuaCallbackTask;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

// takePhoto / pickPhoto results (crop flag and Lua id shared by camera and gallery) and upLoadImage.
public class PhotoPicker implements PreferenceManager.OnActivityResultListener {
    public static final int REQUEST_CODE = 0x5101;
    public static final int REQUEST_IMAGE_CAPTURE = 0x5102;

    private static PhotoPicker instance;

    public boolean needCrop;
    public int callbackId;
    public File file;
    public Uri uri;

    public static synchronized PhotoPicker getInstance() {
        if (instance == null) {
            instance = new PhotoPicker();
            // Registered once, on first creation, so the listener stays in place for the rest of
            // the process.
            Cocos2dxHelper.addOnActivityResultListener(instance);
        }
        return instance;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false leaves other request codes to other listeners.
        if (requestCode != REQUEST_CODE && requestCode != REQUEST_IMAGE_CAPTURE) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            // Starts as failure, so a cancelled request or any exception gives result 0 with no
            // imagePath.
            json.put("result", 0);
            if (resultCode == Activity.RESULT_OK) {
                Context context = (Context) UploadHolder.getInstance().second;
                Bitmap bitmap;
                // A camera shot with a file is read from that file. Otherwise the gallery's data
                // Uri is used, or for a camera shot without a file, the stored uri.
                if (requestCode == REQUEST_IMAGE_CAPTURE && file != null) {
                    bitmap = BitmapFactory.decodeFile(file.getPath());
                } else {
                    Uri source = requestCode == REQUEST_CODE ? data.getData() : uri;
                    try (InputStream in = context.getContentResolver().openInputStream(source)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
                if (needCrop) {
                    // Centre crop: for a 1200 x 800 image, size is 800, the x offset is (1200 -
                    // 800) / 2 = 200 and the y offset is 0.
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
                }
                // The timestamp in the name keeps successive results from overwriting each other.
                File out = new File(context.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    // Always saved as a quality-90 JPEG, whatever the source format.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                }
                json.put("result", 1);
                json.put("imagePath", out.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(callbackId, json.toString());
        // true marks the result as handled once Lua has been called, on success or failure.
        return true;
    }

    // upLoadImage (already on the executor): the upload task, mode 1
    public void upload(String params, int callbackId) {
        // run() is called directly rather than on a new thread, so the upload blocks the caller
        // until it finishes.
        new LuaCallbackTask(this, params, callbackId).run();
    }
}
