/*
 * Covers the permission jobs. checkVoicePermission and requestNotifyPermissions answer at once
 * when the permission is already held; otherwise they ask, and answer Lua later only if the user
 * allows. getNotifyPermission just reports POST_NOTIFICATIONS. The asked helper checks the single
 * permission in the last request, and answer replays a dialog result into the activity and then
 * settles. The waiting callback lives in PermissionHolder and is cleared after a refusal.
 */
package permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.lanveria.AppHost;
import com.lanveria.start.Start;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class PermissionJobsTest extends AppHost {
    /**
     * Fails unless the newest request named exactly that one permission, and returns it so its
     * code and names can be echoed.
     */
    private ShadowActivity.PermissionsRequest asked(String permission) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        return request;
    }

    private void answer(ShadowActivity.PermissionsRequest request, int... results) throws Exception {
        // Echoes the request's own code and names; an empty results array stands for a dismissed
        // dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Start.settle();
    }

    @Test
    public void checkVoicePermissionAnswersAtOnceWhenGranted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission held, the answer comes at once and no request is made.
        assertEquals("{\"isPermit\":true,\"isFirst\":false}", call("checkVoicePermission", 1, "{}"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void checkVoicePermissionAsksAndOnlyAnAllowAnswersLua() throws Exception {
        // Null now: the answer waits for the dialog result.
        assertNull(call("checkVoicePermission", 2, "{}"));
        answer(asked(Manifest.permission.RECORD_AUDIO), PackageManager.PERMISSION_GRANTED);
        assertEquals("{\"isPermit\":true}", lua(2));
        call("checkVoicePermission", 3, "{}");
        answer(asked(Manifest.permission.RECORD_AUDIO), PackageManager.PERMISSION_DENIED);
        // A refusal sends nothing and clears the waiting callback.
        assertNull(PermissionHolder.getInstance().callback);
        call("checkVoicePermission", 4, "{}");
        answer(asked(Manifest.permission.RECORD_AUDIO)); // the dialog was dismissed: no result counts as refused
        answer(asked(Manifest.permission.RECORD_AUDIO), PackageManager.PERMISSION_GRANTED); // a late allow finds no one waiting
        assertNull(lua(3));
        assertNull(lua(4));
    }

    @Test
    public void getNotifyPermissionTellsWhetherNotificationsAreAllowed() throws Exception {
        assertEquals("{\"isPermit\":false}", call("getNotifyPermission", 1, "{}"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting POST_NOTIFICATIONS alone flips the answer, so the check goes by that runtime
        // permission.
        assertEquals("{\"isPermit\":true}", call("getNotifyPermission", 2, "{}"));
    }

    @Test
    public void requestNotifyPermissionsAsksAndAnswersWhenAllowed() throws Exception {
        assertNull(call("requestNotifyPermissions", 1, "{}"));
        answer(asked(Manifest.permission.POST_NOTIFICATIONS), PackageManager.PERMISSION_GRANTED);
        assertEquals("{\"isPermit\":true}", lua(1));
        call("requestNotifyPermissions", 2, "{}");
        answer(asked(Manifest.permission.POST_NOTIFICATIONS), PackageManager.PERMISSION_DENIED);
        // After a denial, Lua hears nothing for this id.
        assertNull(lua(2));
    }

    @Test
    public void requestNotifyPermissionsAnswersAtOnceWhenAlreadyAllowed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals("{\"isPermit\":true}", call("requestNotifyPermissions", 1, "{}"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void phonePermissionJobsAskNothingFromAndroid10On() throws Exception {
        // Both phone jobs return null, request nothing and leave no callback waiting.
        assertNull(call("checkReadPhonePermission", 1, "{}"));
        assertNull(call("checkPhonePermissionAndInit", 2, "{}"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(PermissionHolder.getInstance().callback);
    }
}
