/*
 * Serves as a Java-side entry point for script calls. Each public method takes a callback id and a
 * params string, then does one of two things. It either answers at once through
 * LuaCallManager.callLua with a JSON string for that id, or it passes the id to a shared holder or
 * task (PermissionHolder, PhotoPicker, TranslateState, LuaTask) and lets that finish later. Work
 * runs on the caller's thread, on BaseActivity.current's UI thread, or on the ExecutorService kept
 * in TaskHolder. State is shared through singletons, so a new call of the same kind overwrites the
 * pending callback or id stored by the previous one.
 */
package com.lanveria.luaCall;

import common.TaskHolder;

import translate.TranslateState;

import app.billing.ImageCapture;

import startup.PermissionCheckTask;

import phonestate.ReadPhoneStateCallback;

import googletranslate.TranslateTask;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import app.UploadHolder;

import photo.PhotoPicker;

import com.lanveria.activity.BaseActivity;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.mttNotify.MttAlarmNotifyReceiver;
import com.google.android.gms.internal.measurement.e2_2;

import guid.GuidStore;

import app.bridge.LuaTask;

import permission.PermissionHolder;

import languagedetect.DetectLanguageTask;

import appinfo.Logger;

import notifystate.MttNotifyState;

import app.iap.LuaResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

import permissionrequest.PermissionRequester;

import y.ContextCompat;

public class LuaCommutication extends LuaCall {
    /*
    ======================
    单例模式
    First 第一检查实例是否创建,没有的话，才进行下一步
    第二 类锁
    第三 再次检查实例是否创建，没有的话，创建实例，返回
    第四 返回实例;
    ======================
    * */
    public static volatile LuaCommutication instance2;
    public static LuaCommutication getInstance() {
        if (instance2 == null) {
            synchronized (LuaCommutication.class) {
                if (instance2 == null) {
                    // The volatile on instance2 is what lets the unlocked first check safely see a
                    // fully constructed object.
                    instance2 = new LuaCommutication();
                }
            }
        }
        return instance2;
    }

    /**
     * Stores an ImageCapture with the id and name in PermissionHolder.callback before checking the
     * permission. Both later paths then find the same pending capture: the direct
     * onPermissionGranted call, or the result of the CAMERA request sent with request code
     * PermissionHolder.CAMERA_REQUEST.
     */
    public void takePhoto(int callbackId, String name) {
        PermissionHolder holder = PermissionHolder.getInstance();
        ImageCapture camera = new ImageCapture();
        camera.requestId = callbackId;
        camera.options = name;
        holder.callback = camera;
        Activity activity = (Activity) UploadHolder.getInstance().third;
        boolean hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        if (!hasPermission) {
            String[] permissions = {Manifest.permission.CAMERA};
            PermissionRequester.requestPermissions(activity, permissions, PermissionHolder.CAMERA_REQUEST);
        } else {
            holder.onPermissionGranted();
        }
    }

    /**
     * Posts a PermissionCheckTask built with the constant 9 to the current activity's UI thread.
     * The method returns before that task runs.
     */
    public void checkPhonePermissionAndInit(int callbackId, String params) {
        PermissionCheckTask task = new PermissionCheckTask(9);
        BaseActivity.current.runOnUiThread(task);
    }

    /**
     * The shared picker's needCrop is reset to true first, so an unparsable params string or a
     * missing "needCrop" key still crops. The JSONException is only printed. {"needCrop":false}
     * turns cropping off. The system document chooser is opened for images only. Its result comes
     * back through the activity's onActivityResult with PhotoPicker.REQUEST_CODE. Because
     * callbackId sits on the singleton picker, a second pick started before the first returns
     * replaces the id.
     */
    public void pickPhoto(int callbackId, String params) {
        PhotoPicker photoPicker = PhotoPicker.getInstance();
        photoPicker.needCrop = true;
        boolean needCrop = true;
        JSONObject jb2;
        try {
            jb2 = new JSONObject(params);
            needCrop = jb2.optBoolean("needCrop",true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        photoPicker.needCrop = needCrop;
        photoPicker.callbackId = callbackId;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        Activity activity = (Activity) UploadHolder.getInstance().third;
        activity.startActivityForResult(intent, PhotoPicker.REQUEST_CODE);
    }

    /**
     * Hands params and callbackId unchanged to PhotoPicker.upload on the TaskHolder executor, so
     * the caller is not blocked while the upload runs.
     */
    public void upLoadImage(int callbackId, String params) {
        PhotoPicker photoPicker = PhotoPicker.getInstance();
        TaskHolder executorHolder = TaskHolder.getInstance();
        ((ExecutorService) executorHolder.executor).execute(() -> photoPicker.upload(params, callbackId));
    }

    /**
     * READ_PHONE_STATE is checked only below Android 10 (Q); from Q on, onPermissionGranted runs
     * at once. Below Q the check tries the application context first and then the current
     * activity. Only when both report not granted does it request the permission with
     * READ_PHONE_CODE and return early. ReadPhoneStateCallback(19) is stored first so either path
     * reaches it.
     */
    public void checkReadPhonePermission(int callbackId, String params) {
        PermissionHolder holder = PermissionHolder.getInstance();
        holder.callback = new ReadPhoneStateCallback(19);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Application application = (Application) UploadHolder.getInstance().second;
            boolean hasSelfPermission = ContextCompat.checkSelfPermission(application.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED;
            if (!hasSelfPermission) {
                Activity activity = (Activity) UploadHolder.getInstance().third;
                boolean hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED;
                if (!hasPermission) {
                    String[] permissions = {Manifest.permission.READ_PHONE_STATE};
                    PermissionRequester.requestPermissions(activity, permissions, PermissionHolder.READ_PHONE_CODE);
                    return;
                }
            }
        }
        holder.onPermissionGranted();
    }

    /**
     * Lazily creates the shared TranslateState and writes callbackId onto it, so overlapping
     * detections share one id slot. Expected shape:
     * {"params":{"content":...},"headers":{"Authorization":...,"Content-Type":...}}. Absent
     * sections leave the maps empty, and absent keys become "" through optString. Malformed JSON,
     * however, is rethrown as a RuntimeException.
     */
    public void detectLanguage(int callbackId, String params) {
        if (TranslateState.instance == null) {
            TranslateState.instance = new TranslateState(4);
        }
        TranslateState instance = TranslateState.instance;
        instance.callbackId = callbackId;
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> headerStr = new HashMap<>();

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
            JSONObject jsonObjectHeaderStr = jsonObject.optJSONObject("headers");
            // 解析 params 中的字符串
            JSONObject datas = jsonObject.optJSONObject("params");
            if (datas != null ) {
                String content = datas.optString("content");
                map.put("content", content);
            }

            if (jsonObjectHeaderStr != null) {
                String authorization = jsonObjectHeaderStr.optString("Authorization");
                String contentType = jsonObjectHeaderStr.optString("Content-Type");
                // 添加键值对到 headerStr
                headerStr.put("Authorization", authorization);
                headerStr.put("Content-Type", contentType);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        TaskHolder executorHolder = TaskHolder.getInstance();
        ((ExecutorService) executorHolder.executor).execute(new DetectLanguageTask(instance, map, headerStr, 11));
    }

    /**
     * Schedules a one-shot RTC_WAKEUP alarm "time" seconds from now. For example, time=3600 adds
     * 3600*1000 ms to the current wall-clock time, so the alarm fires an hour later. The request
     * code is mtype, so a second call with the same mtype yields an equal PendingIntent.
     * FLAG_UPDATE_CURRENT then refreshes its extras, and AlarmManager.set replaces the earlier
     * alarm, leaving at most one pending alarm per mtype.
     */
    public void setMttAlarmNotify(int callbackId, String params) {
        int mtype = 0;
        String name = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            int sec = jsonObject.optInt("time");
            name = jsonObject.optString("name");
            mtype = jsonObject.optInt("mtype");
            Intent alarmIntent = new Intent(BaseActivity.current, MttAlarmNotifyReceiver.class);
            alarmIntent.putExtra("name",name);
            alarmIntent.putExtra("mtype",mtype);
            alarmIntent.putExtra("title", e2_2.f("app_name"));
            String notifyTipPushContent = e2_2.f("mtt_notify_tips_push_content");
            // Every "%@" in the fetched text is replaced with name, so the notification body
            // carries the item name.
            alarmIntent.putExtra("contentText",notifyTipPushContent.replace("%@", name));
            alarmIntent.setAction("com.lanveria.broadcast.MttAlarmNotify");
            PendingIntent pendingIntent;
            // Android 12 (API 31) and later require an explicit mutability flag on PendingIntent,
            // so FLAG_IMMUTABLE is added only there.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getBroadcast(BaseActivity.current, mtype, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(BaseActivity.current, mtype, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) BaseActivity.current.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sec * 1000, pendingIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the try block even when parsing failed, so the shared listener is
        // cleared in every case.
        PermissionHolder holder = PermissionHolder.getInstance();
        holder.setListener(null);
    }

    /**
     * Rebuilds a PendingIntent equal to the one setMttAlarmNotify made: same receiver class, same
     * action and request code mtype. Extras do not count in intent equality, so leaving them out
     * still matches, and cancel removes that mtype's alarm. A missing mtype reads as 0 and cancels
     * the mtype-0 alarm.
     */
    public void cancelMttAlarmNotify(int callbackId, String params) {
        int mtype = 0;
        try {
            JSONObject jsonObject = new JSONObject(params);
            mtype = jsonObject.optInt("mtype");
            Intent alarmIntent = new Intent(BaseActivity.current, MttAlarmNotifyReceiver.class);
            alarmIntent.setAction("com.lanveria.broadcast.MttAlarmNotify");
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntent = PendingIntent.getBroadcast(BaseActivity.current, mtype, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(BaseActivity.current, mtype, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) BaseActivity.current.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports MttNotifyState.result once and then resets it to 0, even if building the JSON
     * failed. A second call with no new value in between therefore answers {"result":0}.
     */
    public void getMttNotifyData(int callbackId, String params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result",MttNotifyState.result);
            LuaCallManager.callLua(callbackId, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MttNotifyState.result = 0;
    }

    /**
     * Only registers a LuaResultCallback for this id on PermissionHolder. No request is issued
     * here, so the reply comes whenever the holder invokes its listener.
     */
    public void requestNotifyPermissions(int callbackId, String params) {
        PermissionHolder holder = PermissionHolder.getInstance();
        holder.setListener(new LuaResultCallback(callbackId));
    }

    /**
     * Below Android 13 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so isPermit is
     * true without a check. On 13 and later it mirrors the current grant. The reply
     * {"isPermit":true|false} is sent immediately.
     */
    public void getNotifyPermission(int callbackId, String params) {
        Activity ac = (Activity) UploadHolder.getInstance().third;
        boolean isPermit = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(ac, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isPermit", isPermit);
        } catch (JSONException e2) {
            e2.fillInStackTrace();
        }
        LuaCallManager.callLua(callbackId, jsonObject.toString());
    }

    // 让翻译执行翻译功能
    public void googleTranslate(int callbackId, String params){
        // Uses the same shared TranslateState as detectLanguage, but stores the id in requestId
        // instead of callbackId. Malformed params are swallowed here, so the TranslateTask still
        // runs with empty maps, null chatData and an empty chatDataHash.
        if (TranslateState.instance == null) {
            TranslateState.instance = new TranslateState(4);
        }
        TranslateState instance = TranslateState.instance;
        instance.requestId = callbackId;
        HashMap<String, String> map = new HashMap<>();
        HashMap<String, String> headerStr = new HashMap<>();
        // 解析Json字段中的 headers、params 和 chatData
        JSONObject jsonObject = null;
        JSONObject chatData = null;
        String chatDataHash = "";
        try {
            jsonObject = new JSONObject(params);
            JSONObject jsonObjectHeaderStr = jsonObject.optJSONObject("headers");
            // 解析 params 中的字符串
            JSONObject datas = jsonObject.optJSONObject("params");
            // optJSONObject returns null and optString returns "" when the key is absent; both
            // values go to TranslateTask unchanged.
            chatData = jsonObject.optJSONObject("chatData");
            chatDataHash = jsonObject.optString("chatDataHash");
            if (datas != null ) {
                String sourceLanguageCode = datas.optString("sourceLanguageCode");
                String targetLanguageCode = datas.optString("targetLanguageCode");
                String contents = datas.optString("contents");
                String mimeType = datas.optString("mimeType");
                map.put("sourceLanguageCode", sourceLanguageCode);
                map.put("targetLanguageCode", targetLanguageCode);
                map.put("contents", contents);
                map.put("mimeType", mimeType);
            }

            if (jsonObjectHeaderStr != null) {
                String authorization = jsonObjectHeaderStr.optString("Authorization");
                String contentType = jsonObjectHeaderStr.optString("Content-Type");
                // 添加键值对到 headerStr
                headerStr.put("Authorization", authorization);
                headerStr.put("Content-Type", contentType);
            }
        } catch (JSONException e) {
            e.toString();
        }
        TaskHolder executorHolder = TaskHolder.getInstance();
        ((ExecutorService) executorHolder.executor).execute(new TranslateTask(instance, map, headerStr, chatData, chatDataHash));
    }

    // Webview
    public void showWebview(int callbackId, String params){
        // Wraps the id and the raw params string in a LuaTask with the constant 0 and runs it on
        // the current activity's UI thread.
        LuaTask webviewTask = new LuaTask(callbackId, params, 0);
        BaseActivity.current.runOnUiThread(webviewTask);
    }

    /**
     * Here params is the guid itself, not JSON. Empty values are ignored. So are values containing
     * GuidStore.excludedPart, but only when that part is non-empty. An accepted guid goes first to
     * "BYGUIDPREF" under "key_guest_guid". The file is written only when GuidStore.readGuid()
     * returns something different, so repeated saves of the same guid skip the disk.
     */
    public void saveGuid(int callbackId, String params) {
        String folderName = GuidStore.folderName;
        if (TextUtils.isEmpty(params)
                || (!TextUtils.isEmpty(GuidStore.excludedPart) && params.contains(GuidStore.excludedPart))) {
            return;
        }
        SharedPreferences.Editor editor = BaseActivity.current.getSharedPreferences("BYGUIDPREF", 0).edit();
        editor.putString("key_guest_guid", params);
        editor.apply();
        if (params.equals(GuidStore.readGuid())) {
            return;
        }
        // 同时写入外部存储目录下的 guid 文件
        FileOutputStream stream = null;
        try {
            File dir;
            // From API 29 the guid goes to the app-specific Pictures directory. Below that it goes
            // to a GuidStore.folderName subfolder of the external cache directory.
            if (Build.VERSION.SDK_INT >= 29) {
                dir = BaseActivity.current.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            } else {
                dir = new File(BaseActivity.current.getExternalCacheDir(), GuidStore.folderName);
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // An empty .nomedia file tells media scanners to skip this folder.
            File noMedia = new File(dir, ".nomedia");
            if (!noMedia.exists()) {
                noMedia.createNewFile();
            }
            // Overwrites any earlier guid file, encoding it with the platform default charset. The
            // finally block closes the stream even when the write throws.
            stream = new FileOutputStream(new File(dir, "guid"));
            stream.write(params.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gathers orientation, version, login method, debug flag, channel and asset data into one JSON
     * object and sends it to the callback. Any exception in the block discards everything and
     * sends an empty string instead. Examples are a missing or non-integer "loginMethod" meta-data
     * entry, or a version name without a dot.
     */
    public void onEngineLoaded(int callbackId, String params) {
        String version = "";
        int versionCode = 0;
        int loginMethod = 1;
        boolean isDebug = false;
        int orientation = 0;
        PackageManager packageManager = BaseActivity.current.getPackageManager();
        try {
            PackageInfo appInfo = packageManager.getPackageInfo(BaseActivity.current.getPackageName(), 0);
            version = Logger.getVersionName();
            versionCode = appInfo.versionCode;

            Bundle bundle = BaseActivity.current.getPackageManager().getApplicationInfo(BaseActivity.current.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The (int) cast unboxes an Integer, so the manifest meta-data must hold an integer
            // under "loginMethod".
            loginMethod = (int) bundle.get("loginMethod");

            ApplicationInfo info = BaseActivity.current.getApplicationInfo();
            // FLAG_DEBUGGABLE comes from the manifest's debuggable attribute, so DEBUG_MODE below
            // is 1 for debuggable builds and 0 otherwise.
            isDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            Activity ac = (Activity) UploadHolder.getInstance().third;
            orientation = ac.getRequestedOrientation();

            // Create the JSON object
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SCREEN_ORIENTATION", orientation);
            jsonObject.put("VERSION_CODE", versionCode);
            jsonObject.put("VERSION_NAME", version);

            // 主版本号小于 9 时加 2
            if (version == null) version = Logger.getVersionName();
            // Worked example: "8.5.0" gives firInt=1, fisStr="8" and secStr=".5.0". Since 8 is
            // below 9 it becomes 10, giving "10.5.0". "9.1" and "12.3" are left as they are. With
            // no dot, indexOf returns -1 and substring throws, which ends in the empty reply.
            int firInt = version.indexOf(".");
            String fisStr = version.substring(0, firInt);
            String secStr = version.substring(firInt);
            int firStr = Integer.parseInt(fisStr);
            if (firStr < 9) {
                firStr += 2;
                fisStr = String.valueOf(firStr);
            }
            version = fisStr + secStr;

            jsonObject.put("PHP_VERSION_NAME", version);
            jsonObject.put("LOGIN_METHOD", loginMethod);
            jsonObject.put("DEBUG_MODE", isDebug ? 1 : 0);
            // Takes element 0 of Logger.getChannels(), so that array must have at least one entry.
            jsonObject.put("CHANNEL_NO", Logger.getChannels()[0]);
            jsonObject.put("CHANNEL_KEY", ((Application) UploadHolder.getInstance().second).getApplicationContext().getResources().getString(R.string.bymtt_key));
            jsonObject.put("PUB_CHANNEL", ((Application) UploadHolder.getInstance().second).getApplicationContext().getResources().getString(R.string.pub_chnnel));

            // The default is null, and org.json's put with a null value drops the key. So an unset
            // country code leaves COUNTRY_CODE out of the reply rather than sending null.
            String countryCode = Cocos2dxHelper.getStringForKey("countryCode", null);
            jsonObject.put("COUNTRY_CODE", countryCode);

            String assetNames = ((Application) UploadHolder.getInstance().second).getApplicationContext().getResources().getString(R.string.asset_delivery_names);
            jsonObject.put("ASSET_DELIVERY_NAMES", assetNames);

            params = jsonObject.toString();

            // Logger.clear runs only on the success path, after the payload string is built.
            Logger.clear();
        } catch (Exception e) {
            e.toString();
            params = "";
        }
        LuaCallManager.callLua(callbackId, params);
        // Set after callLua on both paths, so the engine counts as loaded even when the reply was
        // an empty string.
        Cocos2dxActivity.isEngineLoaded = true;
    }

}
