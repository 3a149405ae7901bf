/*
 * On Android below API 29, and only while READ_PHONE_STATE is not granted, stores a
 * ReadPhoneStateCallback as the pending observer and requests the permission under
 * READ_PHONE_CODE. Otherwise it does nothing.
 */
package startup;

import android.app.Activity;
import android.os.Build;

import app.UploadHolder;

import permission.PermissionHolder;

import permissionrequest.PermissionRequester;

import phonestate.ReadPhoneStateCallback;

import y.ContextCompat;

// checkPhonePermissionAndInit: asks for READ_PHONE_STATE below API 29; no answer to Lua.
public class PermissionCheckTask implements Runnable {
    public final int kind;

    public PermissionCheckTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Activity activity = (Activity) UploadHolder.getInstance().third;
        if (Build.VERSION.SDK_INT < 29
                && ContextCompat.checkSelfPermission(activity, "android.permission.READ_PHONE_STATE") != 0) {
            // The observer is stored before the request, so it is in place when the answer
            // arrives.
            PermissionHolder.getInstance().callback = new ReadPhoneStateCallback(19);
            PermissionRequester.requestPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"}, PermissionHolder.READ_PHONE_CODE);
        }
    }
}
