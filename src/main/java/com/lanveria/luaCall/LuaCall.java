/*
 * Exposes native platform features to the Cocos2d-x Lua layer through one shared instance, with
 * one public method per Lua-callable action. Every action takes the same pair of arguments: an int
 * callback id and a string that is usually JSON. Results go back to Lua either directly through
 * LuaCallManager.callLua(id, json) or later, from a LuaResultCallback, a manager or a background
 * task that was handed the id. Shared state lives in static holders such as UploadHolder,
 * PermissionHolder, TaskHolder and TrackingHelper, so some calls overwrite state left by others.
 * init() must run first so that LuaCallManager knows this instance.
 */
package com.lanveria.luaCall;

import workers.NetCheckTask;

import parsing.XmlTask;

import common.TaskHolder;

import params.ShareParams;

import app.iap.LuaResultCallback;

import dialogs.ShareHelper;

import requestdialog.InviteDialog;

import app.iap.SplitInstallHolder;
import app.iap.AssetPackManager;

import app.UploadHolder;

import facebook.FacebookManager;
import facebook.FacebookResultCallback;
import facebook.FacebookShareHelper;
import facebook.TextHolder;

import tasks.TaskCompletionSource;
import tasks.TaskHandle;
import tasks.TaskScheduler;

import appupdate.SplitInstallManager;
import appupdate.InstallRequest;
import appupdate.InstallService;
import playcore.NetworkUtils;

import app.appupdate.AppUpdateConnection;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lanveria.activity.BaseActivity;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.googleLogin.GoogleLoginManager;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.huawei.HuaweiManager;
import com.lanveria.huawei.HuaweiPayManager;
import com.lanveria.line.LineManager;
import com.lanveria.ok.OkManager;
import com.lanveria.vk.VKManager;
import com.lanveria.zxing.QrCodeProcess;
import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.play.core.install.InstallException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditBoxHelper;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import device.BatteryReceiver;
import device.DeviceUtils;
import device.TrackingHelper;
import permission.PermissionHolder;
import y.ContextCompat;
import permissionrequest.PermissionRequester;

import network.NetworkState;
import xml.XmlRequest;
import invite.InviteHelper;
import content.RequestContent;
import content.LinkContentBuilder;
import content.LinkContent;
import sharedialog.ShareDialogWrapper;
import sharecallback.ShareCallbackAdapter;
import camera.CameraCallback;
import gallery.ImageSaver;
import ui.UiRunnable;
import ui.TextRunnable;

import app.bridge.LuaTask;

public class LuaCall {

    /**
     * Volatile so that a thread passing the first unsynchronized null check in getInstance never
     * sees a partly built object.
     */
    public volatile static LuaCall instance;
    /**
     * Uses double-checked locking: only the first caller takes the class lock and creates the
     * instance, and later calls return the cached one without locking.
     */
    public static LuaCall getInstance(){
        if (instance==null){
            synchronized (LuaCall.class){
                if (instance==null){
                    instance= new LuaCall();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the LuaCallManager singleton if it does not exist yet, then registers this object as
     * LuaCallManager.luaCall; call it once before Lua starts dispatching actions.
     */
    public void init(){
        if (LuaCallManager.instance==null){
            LuaCallManager.instance=new LuaCallManager();
        }
        LuaCallManager.luaCall=this;
    }

    /**
     * Asks Play Core for update info about this app's own package and reports the outcome to Lua
     * under callback id i.
     */
    public void checkAppUpdate(int i, String s) {
        SplitInstallManager playCore = SplitInstallHolder.manager;
        String packageName = playCore.context.getPackageName();
        InstallService playCoreState = playCore.service;
        AppUpdateConnection updateManager = playCoreState.connection;
        TaskHandle h;
        // Without a live service connection no request can be sent, so a task that has already
        // failed with InstallException(-9) stands in for the real one.
        if (updateManager == null) {
            Object[] objArr = {-9};
            TextHolder logger = InstallService.logger;
            // Level 6 is Log.ERROR, so the message is written only when the "PlayCore" tag allows
            // error logging.
            if (Log.isLoggable("PlayCore", 6)) {
                TextHolder.logError(logger.text, "onError(%d)", objArr);
            }
            h = A1_2.h(new InstallException(-9));
        } else {
            Object[] objArr2 = new Object[1];
            objArr2[0] = packageName;
            InstallService.logger.log("requestUpdateInfo(%s)", objArr2);
            // The completion source's task is what the listeners below attach to; the request
            // posted on the connection's handler completes it later.
            TaskCompletionSource taskSource = new TaskCompletionSource();
            InstallRequest requestRunnable = new InstallRequest(playCoreState, taskSource, taskSource, packageName, 0);
            updateManager.getHandler().post(new InstallRequest(updateManager, taskSource, taskSource, requestRunnable, 2));
            h = taskSource.task;
        }
        // Success and failure both go to a LuaResultCallback for the same id, so Lua gets exactly
        // one reply whichever way the task ends.
        LuaResultCallback updateCallback = new LuaResultCallback(i);
        h.addOnSuccessListener(TaskScheduler.defaultExecutor, updateCallback);
        h.addOnFailureListener(TaskScheduler.defaultExecutor, new LuaResultCallback(i));
    }

    /**
     * Runs a network check against the "url" field on the shared background executor and replies
     * through a LuaResultCallback for id i.
     */
    public void checkNetConnection(int i, String s) {
        LuaResultCallback callback = new LuaResultCallback(i);
        String url=null;
        try {
            JSONObject jsonObject=new JSONObject(s);
            url=jsonObject.getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the JSON is malformed or has no "url", no task is queued, so Lua never gets a reply
        // for this id.
        if (url != null) {
            TaskHolder holder = TaskHolder.getInstance();
            ((ExecutorService) holder.executor).execute(new NetCheckTask(callback,15, url));
        }
    }

    /**
     * Reports the RECORD_AUDIO permission state; if the permission is already granted it replies
     * at once, otherwise it starts the request flow.
     */
    public void checkVoicePermission(int i, String s) {
        PermissionHolder instance = PermissionHolder.getInstance();
        boolean z = ContextCompat.checkSelfPermission(((Application) UploadHolder.getInstance().second).getApplicationContext(), "android.permission.RECORD_AUDIO") == 0;
        // Not granted: the Lua callback is parked in PermissionHolder.callback, the single slot
        // scanQRcode also writes, so the last request made decides who gets notified.
        if (!z) {
            PermissionHolder instance2 = PermissionHolder.getInstance();
            instance2.callback = new LuaResultCallback(i);
            Activity activity = (Activity) UploadHolder.getInstance().third;
            if (ContextCompat.checkSelfPermission(((Application) UploadHolder.getInstance().second).getApplicationContext(), "android.permission.RECORD_AUDIO") == 0) {
                instance2.onPermissionGranted();
            } else {
                // The reply comes later, when the permission result reaches PermissionHolder with
                // the RECORD_AUDIO_REQUEST code.
                PermissionRequester.requestPermissions(activity, new String[]{"android.permission.RECORD_AUDIO"}, PermissionHolder.RECORD_AUDIO_REQUEST);
            }
            // Returns here so the immediate reply below is sent only when the permission was
            // already held.
            return;
        }
        // Already granted: isFirst is false because no system dialog was shown.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("isPermit", true);
            jSONObject.put("isFirst", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(i, jSONObject.toString());
    }

    /**
     * Unregisters the battery receiver stored in TrackingHelper.payload and clears that field, so
     * a second call does nothing.
     */
    public void closeBatteryMonitor(int i, String s) {
        TrackingHelper holder = TrackingHelper.Companion.getInstance();
        BatteryReceiver receiver = (BatteryReceiver) holder.payload;
        if (null != receiver) {
            ((Application) UploadHolder.getInstance().second).getApplicationContext().unregisterReceiver((BatteryReceiver) holder.payload);
            holder.payload = null;
        }

    }

    public void closeKeyboard(int i, String s) {
        Cocos2dxEditBoxHelper.closeKeyboard();
    }

    /**
     * Picks the store from a string resource: the value "huawei" sends the order to
     * HuaweiPayManager with the callback id, anything else sends the raw string to
     * GooglePayManager.
     */
    public void consumeOrder(int i, String s) {
        if (UploadHolder.getInstance().getApplicationContext2().getResources().getString(2131755047).equals("huawei")) {
            HuaweiPayManager.getInstance().consumeOrder(i, s);
        } else {
            GooglePayManager.getInstance().consumePurchase(s);
        }
    }

    /**
     * Hands the copy job to LuaTask on the shared executor, so the Lua thread is not blocked;
     * LuaTask gets the callback id.
     */
    public void copyAssetToWritablePath(int i, String str) {
        TaskHolder instance = TaskHolder.getInstance();
        ((ExecutorService) instance.executor).execute(new LuaTask(str, i));
    }

    /**
     * Same store choice as consumeOrder; neither branch uses the id or the payload.
     */
    public void delayDeliverGoods(int i, String s) {
        if (UploadHolder.getInstance().getApplicationContext2().getResources().getString(2131755047).equals("huawei")) {
            HuaweiPayManager.getInstance().delayDeliverGoods();
        } else {
            GooglePayManager.getInstance().scheduleRetry();
        }
    }

    public void disMissStartDialog(int i, String s) {
        // Acts on BaseActivity.current, the activity currently registered there, and passes the
        // callback id to it.
        BaseActivity.current.dismissStartDialog(i);
    }

    public void exitApp(int i, String s) {
        BaseActivity.current.finish();
    }

    public void generateQRCode(int i, String s) {
        QrCodeProcess.getInstance().createQrCodeAndCallback(i, s);
    }

    /**
     * Reads "assetPackName" and "action" and forwards them to AssetPackManager; a missing key
     * throws, so the request is skipped and only logged.
     */
    public void getAssetPack(int i, String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            String string = jSONObject.getString("assetPackName");
            int i2 = jSONObject.getInt("action");
            AssetPackManager.instance.requestPack(i2, string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies with the current network state under the key "netWorkState"; a JSON failure is only
     * logged, and then no reply is sent.
     */
    public void getNetworkState(int i, String s) {
        try {
            NetworkState networkState = NetworkUtils.getNetworkState(((Application) UploadHolder.getInstance().second).getApplicationContext());
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("netWorkState", networkState);
            LuaCallManager.callLua(i, jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getProductDetails(int i, String s) {
        HuaweiPayManager.getInstance().getProductDetails(i,s);
    }

    /**
     * Replies with the clipboard text under "content"; the reply is sent even if the put fails.
     */
    public void getSystemCopy(int i, String s) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("content", Cocos2dxHelper.getClipboard());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(i, jSONObject.toString());
    }

    /**
     * Reads the pending URL action text and clears it right away, so each value reaches Lua at
     * most once and later calls get null until new text is stored.
     */
    public void getUrlActionParam(int i, String s) {
        String str = TextHolder.getInstance().text;
        TextHolder.getInstance().text = null;
        LuaCallManager.callLua(i, str);
    }

    public void googleLogin(int i, String s) {
        GoogleLoginManager.getInstance().login(i);
    }

    public void googleLogout(int i, String s) {
        GoogleLoginManager.getInstance().logout();
    }

    /**
     * Loading views must be changed on the UI thread, so the change is posted with runOnUiThread
     * instead of running on the Lua thread.
     */
    public void hideLoading(int i, String s) {
        BaseActivity activity = BaseActivity.current;
        activity.runOnUiThread(new UiRunnable(8));
    }

    /**
     * optString returns "" for a missing key, so absent fields become empty custom keys rather
     * than errors.
     */
    public void initCrashlyticsCustomKey(int i, String s) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            String optString = jSONObject.optString("userId");
            String optString2 = jSONObject.optString("showVersionName");
            String optString3 = jSONObject.optString("versionName");
            FirebaseCrashlytics.getInstance().setCustomKey("version_name", optString3);
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", optString);
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name", optString2);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * "native_strs" holds a JSON object encoded as a string, so it is parsed a second time; on any
     * failure the previously stored value stays in place.
     */
    public void initString(int i, String s) {
        try {
            String formMd5 = new JSONObject(s).getString("native_strs");
            try {
                e2_2.a = new JSONObject(formMd5);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public void jumpToGooglePlay(int i, String s) {
        DeviceUtils.openMarket(s);
    }

    public void lineLogin(int i, String s) {
        LineManager.getInstance().login(i, s);
    }

    public void lineLogout(int i, String s) {
        LineManager.getInstance().logout(i, s);
    }

    public void lineShare(int i, String s) {
        LineManager.getInstance().share(i, s);
    }

    public void loginWithHuawei(int i, String s) {
        HuaweiManager.getInstance().doLogin(i);
    }

    public void loginWithOK(int i, String s) {
        OkManager.getInstance().login(i);
    }

    public void loginWithVK(int i, String s) {
        VKManager.getsInstance().login(i);
    }

    public void logoutWithHuawei(int i, String s) {
        HuaweiManager.getInstance().logout();
    }

    /**
     * Shows a Facebook game request dialog with "message" and "data" from the payload and routes
     * the outcome to Lua id i.
     */
    public void onFBInvite(int i, String s) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        FacebookResultCallback callback = new FacebookResultCallback(facebookManager, i, 2);
        // The invite helper is created once; its TaskHolder callback is made together with it and
        // reused for every later dialog.
        if (InviteHelper.instance == null) {
            InviteHelper inviteHelper = new InviteHelper();
            inviteHelper.callback = new TaskHolder(14, inviteHelper);
            InviteHelper.instance = inviteHelper;
        }
        InviteHelper helper = InviteHelper.instance;
        // Rebinds the helper to the current host activity and the newest Lua callback on every
        // call, so only the latest invite gets a result.
        helper.activity = (Activity) facebookManager.host;
        helper.resultCallback = callback;
        // Defaults to empty strings, so malformed JSON still opens the dialog, with empty fields.
        String data = "";
        String message = "";
        try {
            JSONObject jSONObject = new JSONObject(s);
            message = jSONObject.optString("message");
            data = jSONObject.optString("data");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        InviteDialog dialog = new InviteDialog((Activity) helper.activity, InviteDialog.REQUEST_CODE);
        FacebookManager.getInstance();
        // Registering with FacebookManager's shared callbackManager lets the activity-result
        // handling there deliver the dialog result to the helper's callback.
        dialog.registerCallback(FacebookManager.callbackManager, (TaskHolder) helper.callback);
        ShareParams params = new ShareParams(11);
        params.message = message;
        params.data = data;
        dialog.show(new RequestContent(params));
    }

    public void onFBLogin(int i, String s) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        // The callback's trailing 0 is the mode that onFBInvite (2) and onFBShare (1) set
        // differently for their own results.
        FacebookManager.login(new FacebookResultCallback(facebookManager, i, 0));
    }

    public void onFBLogout(int i, String s) {
        FacebookManager.getInstance();
        // Creates the logout instance once and wires its host as a TrackingHelper that refers back
        // to it; the logout itself is then posted to the UI thread.
        if (FacebookManager.logoutInstance == null) {
            FacebookManager facebookManager = new FacebookManager(6);
            facebookManager.host = new TrackingHelper(19, facebookManager);
            FacebookManager.logoutInstance = facebookManager;
        }
        UiRunnable runnable = new UiRunnable(5);
        ((Activity) UploadHolder.getInstance().third).runOnUiThread(runnable);
    }

    /**
     * Shares a link or an image on Facebook, as chosen by "type", and reports through a
     * FacebookResultCallback in mode 1.
     */
    public void onFBShare(int i, String s) {
        FacebookManager facebookManager = FacebookManager.getInstance();
        FacebookResultCallback callback = new FacebookResultCallback(facebookManager, i, 1);
        if (FacebookShareHelper.instance == null) {
            FacebookShareHelper.instance = new FacebookShareHelper(0);
        }
        FacebookShareHelper shareHelper = FacebookShareHelper.instance;
        shareHelper.activity = (Activity) facebookManager.host;
        shareHelper.resultCallback = callback;
        // The share dialog is built and its callback registered only once, the first time; later
        // calls reuse it and change only its activity and result callback fields.
        if ((ShareDialogWrapper) shareHelper.dialog == null) {
            ShareHelper dialog = new ShareDialogWrapper((Activity) shareHelper.activity);
            shareHelper.dialog = dialog;
            FacebookManager.getInstance();
            dialog.registerCallback(FacebookManager.callbackManager, (ShareCallbackAdapter) shareHelper.shareCallback);
        }
        String content = "";
        String bmpFile = "";
        String url = "";
        // Default type 1: malformed JSON leaves url as "", so an empty link is shared.
        int type = 1;
        try {
            JSONObject jSONObject = new JSONObject(s);
            jSONObject.optString("title");
            content = jSONObject.optString("content");
            bmpFile = jSONObject.optString("bmpfile");
            url = jSONObject.optString("url");
            type = jSONObject.optInt("type", 1);
            // The image path is kept on the helper as well as passed below.
            shareHelper.imagePath = bmpFile;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        // 1: link, 2: image file, 3: image from assets
        if (type == 1) {
            LinkContentBuilder builder = new LinkContentBuilder();
            builder.contentUrl = Uri.parse(url);
            LinkContent linkContent = new LinkContent(builder);
            ((ShareDialogWrapper) shareHelper.dialog).show(linkContent);
        } else if (type == 2) {
            shareHelper.shareImage(BitmapFactory.decodeFile(bmpFile), content);
        } else if (type == 3) {
            // try-with-resources closes the asset stream even when decoding or sharing throws; any
            // error, such as a missing asset, is only logged.
            try (InputStream in = ((Context) UploadHolder.getInstance().first).getAssets().open(bmpFile)) {
                shareHelper.shareImage(BitmapFactory.decodeStream(in), content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes any existing monitor first, so at most one battery receiver is ever registered, and a
     * repeated open does not add a second receiver.
     */
    public void openBatteryMonitor(int i, String s) {
        closeBatteryMonitor(i, s);
        TrackingHelper instance = TrackingHelper.Companion.getInstance();
        BatteryReceiver batteryReceiver = new BatteryReceiver();
        instance.payload = batteryReceiver;
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the last battery
        // state as soon as it is registered.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        ((Application) UploadHolder.getInstance().second).getApplicationContext().registerReceiver((BatteryReceiver) instance.payload, intentFilter);
    }

    /**
     * Opens "url" in an external viewer through an ACTION_VIEW intent started from the current
     * activity; an empty or missing url does nothing.
     */
    public void openBrowser(int i, String s) {
        try {
            String url = new JSONObject(s).optString("url");
            if (!TextUtils.isEmpty(url)) {
                Uri parse = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(parse);
                ((Activity) UploadHolder.getInstance().third).startActivity(intent);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public void openFansPageOfFB(int i, String s) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            String optString = jSONObject.optString("pageId", "");
            String optString2 = jSONObject.optString("pageUrl", "");
            if (!TextUtils.isEmpty((optString)) || !TextUtils.isEmpty(optString2)) {
                Uri uri=null;
                if (!TextUtils.isEmpty(optString)) {
                    uri= Uri.parse("fb://page/" + optString);
                }else{
                    uri=Uri.parse(optString2);
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                ((Activity) UploadHolder.getInstance().third).startActivity(intent);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fetches and converts XML on the background executor; the request carries the callback id so
     * the task can address its reply to Lua.
     */
    public void parseXml2Json(int i, String s) {
        XmlRequest xmlRequest = new XmlRequest();
        // Starts as "" so a missing or malformed "url" still queues the task, with an empty
        // address.
        xmlRequest.url = "";
        try {
            String url = new JSONObject(s).getString("url");
            xmlRequest.url = url;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        xmlRequest.id = i;
        TaskHolder instance = TaskHolder.getInstance();
        ((ExecutorService) instance.executor).execute(new XmlTask(17,xmlRequest));
    }

    /**
     * Same store choice as consumeOrder; both pay managers get the callback id and the raw
     * payload.
     */
    public void pay(int i, String s) {
        if (UploadHolder.getInstance().getApplicationContext2().getResources().getString(2131755047).equals("huawei")) {
            HuaweiPayManager.getInstance().productpay(i, s);
        } else {
            GooglePayManager.getInstance().onPurchaseRequest(i, s);
        }
    }

    /**
     * Ad events are sent only when the AdmobileManager class is present at runtime, so builds
     * without it skip them silently.
     */
    public void pushAdEvent(int i, String s) {
        if (DeviceUtils.isClassAvailable("com.lanveria.ad.AdmobileManager")) {
            AdmobileManager instance = AdmobileManager.getInstance();
            HashMap hashMap = new HashMap();
            try {
                JSONObject jSONObject = new JSONObject(s);
                // "mtype" and "uid" are required: getInt and getLong throw if either is missing,
                // and then nothing is dispatched.
                int i2 = jSONObject.getInt("mtype");
                long j2 = jSONObject.getLong("uid");
                // uid is added as a decimal string, for example 10086 becomes "10086".
                hashMap.put("uid", j2 + "");
                instance.dispatchEvent(i2, jSONObject, hashMap);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Passes the "pids" entries to Google Play product lookup along with the callback id.
     */
    public void queryProduct(int i, String s) {
        JSONArray jSONArray;
        try {
            jSONArray = new JSONObject(s).getJSONArray("pids");
            // Stays null if the reflective read fails, and GooglePayManager then receives null
            // instead of the list.
            ArrayList arrayList = null;
            try {
                // reads the list backing the JSONArray
                Field declaredField = JSONArray.class.getDeclaredField("values");
                declaredField.setAccessible(true);
                arrayList = (ArrayList) declaredField.get(jSONArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GooglePayManager.getInstance().queryProductDetails(i, arrayList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the raw string to the Crashlytics log that is sent with the next crash report.
     */
    public void recordFirebaseLog(int i, String s) {
        FirebaseCrashlytics.getInstance().log(s);
    }

    /**
     * Records a Lua error in Crashlytics as a non-fatal Throwable, with a synthetic stack frame
     * when the message has the usual Lua file:line form.
     */
    public void reportFireBaseCrash(int i, String s) {
        try {
            JSONObject jSONObject = new JSONObject(s);
            int optInt = jSONObject.optInt("userId");
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", optInt);
            String optString = jSONObject.optString("showVersion");
            FirebaseCrashlytics.getInstance().setCustomKey("show_version_name", optString);
            String optString2 = jSONObject.optString("errMsg", "");
            Throwable exceptionWithCrashReason = new Throwable(optString2);
            // builds a stack frame from the Lua error: [..."file"]:line message
            Matcher matcher = Pattern.compile("\\[.+\"(.+)\"]:(\\d+)(.+)").matcher(optString2);
            // Example: for [string "src/app/Main.lua"]:42: attempt to index nil, group 1 is
            // src/app/Main.lua, group 2 is 42 and group 3 is ": attempt to index nil".
            if (matcher.find()) {
                String group = matcher.group(0);
                String group2 = matcher.group(1);
                String group3 = matcher.group(2);
                String group4 = matcher.group(3);
                String str = "";
                // The file name keeps the leading slash, so src/app/Main.lua becomes "/Main.lua";
                // a path without a slash leaves it "".
                int lastIndexOf = group2.lastIndexOf("/");
                if (lastIndexOf != -1) {
                    str = group2.substring(lastIndexOf);
                }
                String str2 = "";
                // Searches the whole message, traceback included, for "42: in function 'name'" and
                // uses that name as the method name; without a match the name stays "".
                Matcher matcher2 = Pattern.compile(group3 + ": in function '(.+)'").matcher(optString2);
                if (matcher2.find()) {
                    String group5 = matcher2.group(1);
                    str2 = group5;
                }
                int parseInt = Integer.parseInt(group3);
                // The frame is declaring class = full path, method = function name, file = short
                // name, line = 42.
                exceptionWithCrashReason.setStackTrace(new StackTraceElement[]{new StackTraceElement(group2, str2, str, parseInt)});
            }
            // With no match the Throwable keeps its own Java stack, built when it was created
            // above.
            FirebaseCrashlytics.getInstance().recordException(exceptionWithCrashReason);
        } catch (Exception e2) {
            e2.printStackTrace();
            // If parsing fails, that exception is reported instead, so every call still creates
            // one Crashlytics record.
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
    }

    public void reportFireBaseUserEvent(int i, String s) {
        com.lanveria.firebase.Analytics.logEvent(s);
    }

    public void saveImgToPhotos(int i, String s) {
        try {
            String filePath = new JSONObject(s).optString("filePath");
            ImageSaver.getInstance().saveImage(i, filePath);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Starts QR scanning once the CAMERA permission is available; the scan result is later sent to
     * the id saved in the static QrCodeProcess.callbackId.
     */
    public void scanQRcode(int i, String s) {
        QrCodeProcess.getInstance();
        QrCodeProcess.callbackId = i;
        PermissionHolder instance = PermissionHolder.getInstance();
        CameraCallback callback = new CameraCallback(0);
        // Overwrites the shared PermissionHolder.callback slot, so any voice-permission request
        // still pending loses its callback.
        instance.callback = callback;
        Activity activity = (Activity) UploadHolder.getInstance().third;
        // Permission missing: asks the system for it and waits for the result; otherwise it
        // continues at once through onPermissionGranted.
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
            PermissionRequester.requestPermissions(activity, new String[]{"android.permission.CAMERA"},PermissionHolder.CAMERA_REQUEST);
        } else {
            instance.onPermissionGranted();
        }
    }


    /**
     * Sends the same id to Firebase Analytics, to the Crashlytics user id and to the "user_id"
     * custom key, so reports can be matched across both services.
     */
    public void setFireBaseUserId(int i, String s) {
        l0_2 analytics = FirebaseAnalytics.getInstance(((Application) UploadHolder.getInstance().second).getApplicationContext()).a;
        analytics.a(new a0_2(analytics, s));
        FirebaseCrashlytics.getInstance().setUserId(s);
        FirebaseCrashlytics.getInstance().setCustomKey("user_id", s);
    }

    public void setOrientation(int i, String s) {
        try {
            ((Cocos2dxActivity) Cocos2dxActivity.getContext()).setRequestedOrientation(new JSONObject(s).getInt("direction"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * On success DeviceUtils.shareContent gets the callback id and the reply is left to it; the
     * result 0 JSON is sent only if something here throws.
     */
    public void shareContent(int i, String s) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("result", 0);
            JSONObject jSONObject2 = new JSONObject(s);
            String optString = jSONObject2.optString("content");
            // contentType defaults to 1 when absent.
            int i2 = jSONObject2.optInt("contentType", 1);
            DeviceUtils.shareContent(i2, i, optString);
        } catch (Exception e) {
            e.printStackTrace();
            LuaCallManager.callLua(i, jSONObject.toString());
        }
    }

    public void showLoading(int i, String s) {
        BaseActivity activity = BaseActivity.current;
        activity.runOnUiThread(new UiRunnable(7));
    }

    /**
     * The raw string, not parsed as JSON, goes to a TextRunnable run on the UI thread of the
     * activity held in UploadHolder.
     */
    public void showTips(int i, String s) {
        TextRunnable textRunnable = new TextRunnable(s,2);
        ((Activity) UploadHolder.getInstance().third).runOnUiThread(textRunnable);
    }

    /**
     * Same store redirect as jumpToGooglePlay; the raw string is passed unchanged.
     */
    public void startAppUpdate(int i, String s) {
        DeviceUtils.openMarket(s);
    }

    /**
     * Clipboard changes are posted to the UI thread of BaseActivity.current; the raw string goes
     * into the TextRunnable.
     */
    public void systemCopy(int i, String s) {
        TextRunnable textRunnable = new TextRunnable(s,1);
        BaseActivity activity = BaseActivity.current;
        activity.runOnUiThread(textRunnable);
    }

    /**
     * Like openBrowser, but it starts the intent from the Context held in UploadHolder.first
     * rather than from the activity.
     */
    public void toWebChrome(int i, String s) {
        try {
            String optString = new JSONObject(s).optString("url");
            if (!TextUtils.isEmpty(optString)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(optString));
                ((Context) UploadHolder.getInstance().first).startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the unzip job on the shared background executor; this LuaTask constructor takes the id
     * first and has a trailing 2 that copyAssetToWritablePath's does not.
     */
    public void unZipFile(int i, String str) {
        TaskHolder instance = TaskHolder.getInstance();
        ((ExecutorService) instance.executor).execute(new LuaTask(i, str, 2));
    }
}
