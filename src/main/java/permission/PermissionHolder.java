/*
 * Process-wide holder of the one pending permission request. setListener stores an observer. On
 * API 33 or later without notification permission, it asks the system under request code 4;
 * otherwise it grants at once. onPermissionGranted hands the answer to the stored observer once.
 * show posts a long toast on the main thread.
 */
package permission;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.UploadHolder;

import observers.ResultObserver;

import permissionrequest.PermissionRequester;

import y.ContextCompat;

public class PermissionHolder {
    public static final int RECORD_AUDIO_REQUEST = 1;
    public static final int CAMERA_REQUEST = 2;
    public static final int READ_PHONE_CODE = 3;
    private static final int NOTIFY_REQUEST = 4;

    private static PermissionHolder instance;

    // the observer waiting for the pending request
    public ResultObserver callback;

    public static synchronized PermissionHolder getInstance() {
        if (instance == null) {
            instance = new PermissionHolder();
        }
        return instance;
    }

    public void onPermissionGranted() {
        ResultObserver observer = callback;
        // Cleared before the call, so the observer is notified at most once. A listener set from
        // inside reportPermitted is not wiped.
        callback = null;
        if (observer != null) {
            observer.reportPermitted();
        }
    }

    public void setListener(ResultObserver listener) {
        callback = listener;
        Activity activity = (Activity) UploadHolder.getInstance().third;
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
            PermissionRequester.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, NOTIFY_REQUEST);
        } else {
            onPermissionGranted();
        }
    }

    public void show(String msg) {
        Application application = (Application) UploadHolder.getInstance().second;
        // Toasts must be made on the main looper, so posting lets show be called from any thread.
        // The Application context is used rather than an activity.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(application, msg, Toast.LENGTH_LONG).show());
    }
}
