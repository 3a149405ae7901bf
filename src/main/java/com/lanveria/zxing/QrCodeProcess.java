/*
 * Singleton whose first creation registers a global activity-result listener for QR scanning. It
 * also has a static helper that downloads an image for the app's store URL, caches it as a PNG and
 * reports the outcome to a Lua callback. The cache file name is a hash of the URL, so each
 * distinct URL is downloaded once and later calls reuse the file. The callback gets a JSON string
 * with result set to 1 or -1. It also has name, the file's absolute path, unless an exception
 * occurred before that was set.
 */
package com.lanveria.zxing;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanveria.entity.luaManager.LuaCallManager;

import java.io.File;

import device.DeviceUtils;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import qrcode.QrActivityResultListener;

public class QrCodeProcess {
    //二维码操作类，单例实现
    public static int callbackId = 0;
    public static final int qrRequestCode = config.PathConfig.getRequestCode();
    public static volatile QrCodeProcess instance = null;
    private QrCodeProcess() {
        // 添加全局的activityresult监听器
        Cocos2dxHelper.addOnActivityResultListener(new QrActivityResultListener());
    }
    public static QrCodeProcess getInstance(){
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built instance. The second check inside the lock stops two threads from both creating
        // one, so the listener is registered once.
        if (instance == null) {
            synchronized(QrCodeProcess.class) {
                if (instance == null) {
                    instance = new QrCodeProcess();
                }
            }
        }
        return instance;
    }
    public static void createQrCodeAndCallback(Integer func, String jsonInfo){
        JSONObject resultJO = new JSONObject();
        String qrCodeFileName ="";
        Bitmap bitmap = null;
        try {
            JSONObject jsonInfoJO = new JSONObject(jsonInfo);
            String googleUrl = jsonInfoJO.optString("googleUrl");
            // An empty or missing googleUrl falls back to the default store prefix; the package
            // name is appended in both cases.
            if(TextUtils.isEmpty(googleUrl)){  //如果不存在,使用默认
                googleUrl = "https://play.google.com/store/apps/details?id=";
            }
            String url = googleUrl + config.PathConfig.packageName;
            qrCodeFileName= hashing.StringHasher.hash(url)+".png";
            File file = new File(config.PathConfig.cachePath, qrCodeFileName);
            // result starts at 1, so an already cached file reports success without any download.
            resultJO.put("result", "1");
            if(!file.exists()){
                if (url != null && !"".equals(url.trim())) {
                    try {
                        // Download errors are swallowed here; bitmap stays null and result becomes
                        // -1 below.
                        bitmap = imaging.BitmapDownloader.downloadBitmap(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    // saveBitmap returning null counts as a failed save.
                    if (DeviceUtils.saveBitmap(bitmap, config.PathConfig.cachePath, qrCodeFileName, Bitmap.CompressFormat.PNG) == null) {
                        resultJO.put("result", "-1");
                    }else{
                        resultJO.put("result", "1");
                    }
                } else {
                    resultJO.put("result", "-1");
                }
            }
            resultJO.put("name", file.getAbsolutePath());
        } catch (Exception e) {
            try {
                // Any other failure, such as jsonInfo that is not valid JSON, sets result to -1.
                // If it happened before name was put, name is missing.
                resultJO.put("result", "-1");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        // With a null func the download and caching still happen, but no callback is made.
        if(func!=null) {
            LuaCallManager.callLua(func, resultJO.toString());
        }
    }
}
