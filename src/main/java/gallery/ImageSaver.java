/*
 * Copies an image file into the device gallery and always reports to Lua under the given id, with
 * {"result":1} on success and 0 otherwise. API 29 and later go through DeviceUtils, while older
 * versions insert through MediaStore with the file name as the title.
 */
package gallery;

import android.content.Context;
import android.os.Build;
import android.provider.MediaStore;

import app.UploadHolder;

import com.lanveria.entity.luaManager.LuaCallManager;

import device.DeviceUtils;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONException;
import org.json.JSONObject;

// saveImgToPhotos: copies the file into the gallery and answers {"result":1|0}.
public class ImageSaver {
    private static ImageSaver instance;

    public static synchronized ImageSaver getInstance() {
        if (instance == null) {
            instance = new ImageSaver();
        }
        return instance;
    }

    public void saveImage(int id, String path) {
        int result = 0;
        try {
            if (!new File(path).isFile()) {
                // A missing path or a directory becomes an exception, so it lands in the catch and
                // reports 0.
                throw new FileNotFoundException(path);
            }
            Object saved;
            if (Build.VERSION.SDK_INT >= 29) {
                saved = DeviceUtils.saveImageToGallery(path);
            } else {
                Context context = (Context) UploadHolder.getInstance().second;
                saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, new File(path).getName(), null);
            }
            // Success means the save step returned non-null; insertImage returns null when it
            // fails.
            result = saved != null ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(id, json.toString());
    }
}
