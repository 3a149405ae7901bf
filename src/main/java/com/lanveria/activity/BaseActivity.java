/*
 * A Cocos2d-x host activity that wires app-wide singletons at startup and routes some platform
 * callbacks back into game code. onCreate stores itself and the Application in UploadHolder, then
 * takes the launch dialog from launchHelper and shows it. It also queues a one-time install
 * referrer task, records the package name and cache path in PathConfig, initialises the Lua
 * bridge, and registers network and layout listeners. Pay results go to the dialog while it
 * exists, and to Lua once it has been dismissed. Each pay result then triggers a flavor-specific
 * check of purchases. onDestroy shuts down the ad executor and unregisters the network callback.
 */
package com.lanveria.activity;

import common.TaskHolder;

import network.NetworkCallback;

import config.ServiceConfig;

import app.UploadHolder;

import logging.Logger;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.lanveria.ad.AdmobileManager;
import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.firebase.Crashlytics;
import com.lanveria.googlePay.GooglePayManager;
import com.lanveria.huawei.HuaweiManager;
import com.lanveria.huawei.HuaweiPayManager;
import com.lanveria.luaCall.LuaCall;
import com.lanveria.zxing.QrCodeProcess;

import device.DeviceUtils;

import monitor.NetworkMonitor;

import permission.PermissionHolder;

import java.io.File;
import java.util.concurrent.ExecutorService;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

import popup.PopupDialog;

import installad.InstallAdView;

import config.PathConfig;

import referrer.InstallReferrerTask;

import layout.LayoutListener;

import launch.LaunchHelper;

public class BaseActivity extends Cocos2dxActivity {
    public LuaCall m_luaCall;
    /**
     * Launch dialog copied from launchHelper. Once it is cleared by dismissStartDialog,
     * handlePayResult falls back to Lua.
     */
    public PopupDialog dialog;
    public float scaleFactor;

    /**
     * Points to the most recently created instance, set partway through onCreate. showInstallAd
     * inflates its layout with this context rather than with this.
     */
    public static BaseActivity current;
    public LaunchHelper launchHelper;

    /**
     * When launchHelper is null, dialog keeps whatever value it already had.
     */
    public void prepareLaunch(Bundle savedInstanceState) {
        if (launchHelper != null) {
            dialog = launchHelper.dialog;
        }
    }

    public void dismissStartDialog(int callbackId) {
        // Dismissal is posted to the UI thread. Nulling the field afterwards makes a repeated call
        // a no-op.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * Exactly one receiver gets the result: the dialog if present, otherwise Lua with an empty
     * string payload.
     */
    public void handlePayResult(int payResult) {
        if (dialog != null) {
            dialog.onPayResult(payResult);
        } else {
            LuaCallManager.callLua(payResult, "");
        }

        String flavor = UploadHolder.getInstance().getApplicationContext2().getResources().getString(R.string.com_flavor_type);

        // Only the exact flavor "huawei" takes the first branch. Any other flavor value queries
        // Google purchases.
        if (flavor.equals("huawei")) {
            HuaweiPayManager.getInstance().checkUndelivered();
        } else {
            GooglePayManager.getInstance().queryPurchases();
        }
    }

    public void showDialog(Bundle savedInstanceState) {
        if (dialog != null) {
            dialog.show();
            // The listener is assigned after show(), so it is only set when a dialog exists.
            dialog.listener = new ServiceConfig(9, this);
        }
    }

    public InstallAdView installAd;
    /**
     * The view is built and added to mFrameLayout only on the first call. Later calls just call
     * show(0) on the cached view.
     */
    public final void showInstallAd() {
        if (installAd == null) {
            BaseActivity activity = BaseActivity.current;
            ViewGroup frameLayout = this.mFrameLayout;
            InstallAdView adView = new InstallAdView();
            View view = LayoutInflater.from(activity).inflate(2131492925, null);
            adView.rootView = view;
            adView.contentView = view.findViewById(2131296406);
            // 居中、自适应大小
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
            ((View) adView.rootView).setLayoutParams(params);
            frameLayout.addView((View) adView.rootView);
            installAd = adView;
        }
        installAd.show(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The holder is filled first because later steps, such as the application context lookup,
        // read holder.second.
        UploadHolder holder = UploadHolder.getInstance();
        holder.first = this;
        holder.second = getApplication();
        holder.third = this;
        setEnableVirtualButton(false);
        super.onCreate(savedInstanceState);
        prepareLaunch(savedInstanceState);

        // The referrer lookup is skipped when the activity is not visible or the stored
        // "checkInstallAD" flag is already true. Otherwise it is queued on TaskHolder's executor
        // rather than run inline.
        if (Cocos2dxHelper.isActivityVisible()) {
            //安装引荐信息，判断任务是否执行过
            if (!Cocos2dxHelper.getBoolForKey("checkInstallAD", false)) {
                InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
                ((ExecutorService) TaskHolder.getInstance().executor).execute(new InstallReferrerTask(this, 8, referrerClient));
            }
        }

        //屏幕保持高亮
        this.setKeepScreenOn(true);

        final Context context = ((Application) UploadHolder.getInstance().second).getApplicationContext();
        final ApplicationInfo pkgInfo = context.getApplicationInfo();
        PathConfig.packageName = pkgInfo.packageName;

        // The trailing separator lets callers append file names directly, e.g. ".../cache" becomes
        // ".../cache/".
        PathConfig.cachePath = context.getCacheDir().getAbsolutePath() + File.separator;

        setMultipleTouchEnabled(false);

        current = this;

        this.showDialog(savedInstanceState);

        Logger.getInstance().refresh();

        // An existing LuaCall is reused, but init() runs on every onCreate.
        if (this.m_luaCall == null) {
            this.m_luaCall = LuaCall.getInstance();
        }
        this.m_luaCall.init();

        // A native load error is reported only when it is non-null, longer than one character, and
        // the Crashlytics class is present in the build.
        if (Cocos2dxActivity.libLoadedErr != null) {
            if (DeviceUtils.isClassAvailable("com.lanveria.firebase.Crashlytics")) {
                if (Cocos2dxActivity.libLoadedErr.length() > 1) {
                    Crashlytics.logException(new Throwable(Cocos2dxActivity.libLoadedErr));
                }
            }
        }

        // Called only when the class is present, so builds without it skip this step.
        if (DeviceUtils.isClassAvailable("com.lanveria.zxing.QrCodeProcess")) {
            QrCodeProcess.getInstance().createQrCodeAndCallback(null, "{}");
        }

        NetworkMonitor.getInstance().register(this);

        // The listener watches the window's content container for global layout changes.
        View mContainerView = this.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
        mContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this,
                (FrameLayout) mContainerView));

        if (UploadHolder.getInstance().getApplicationContext2().getResources().getString(R.string.com_flavor_type).equals("huawei")) {
            HuaweiManager.getInstance().initHuawei();//初始化华为服务
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ExecutorService.shutdown lets queued ad tasks finish but rejects new ones.
        if (DeviceUtils.isClassAvailable("com.lanveria.ad.AdmobileManager")) {
            ExecutorService ad_executor = AdmobileManager.getInstance().executor;
            if (ad_executor != null) {
                ad_executor.shutdown();
            }
        }
        // Reading the static field directly avoids creating a monitor just to tear it down.
        NetworkMonitor monitor = NetworkMonitor.instance;
        if (monitor != null) {
            Context context = (Context) monitor.context;
            // Clearing the callback after unregistering keeps a second onDestroy from
            // unregistering it again.
            if (context != null && (NetworkCallback) monitor.callback != null) {
                ((ConnectivityManager) context.getSystemService("connectivity")).unregisterNetworkCallback((NetworkCallback) monitor.callback);
                monitor.callback = null;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the newest one before the logger
        // refreshes.
        this.setIntent(intent);
        Logger.getInstance().refresh();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHolder holder = PermissionHolder.getInstance();

        // Only the first result is checked. An empty array, as from a cancelled request, counts as
        // denied.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            holder.onPermissionGranted();
        } else {
            if (holder.callback != null) {
                holder.callback.notifyDenied();
                // Clearing the callback makes each denial notify at most once.
                holder.callback = null;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
