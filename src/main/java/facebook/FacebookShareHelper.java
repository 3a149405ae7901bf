/*
 * Shares a Bitmap through its dialog, which must be a ShareDialogWrapper, and reports a missing
 * bitmap to resultCallback. Its constructor creates a ShareCallbackAdapter bound to this helper.
 */
package facebook;

import android.graphics.Bitmap;

import bridge.ResultCallback;
import sharecallback.ShareCallbackAdapter;
import sharedialog.ShareDialogWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookShareHelper {
    public static FacebookShareHelper instance;

    public final int kind;
    public Object activity;
    public Object dialog;
    public Object shareCallback;
    public ResultCallback resultCallback;
    public String imagePath;

    public FacebookShareHelper(int kind) {
        this.kind = kind;
        this.shareCallback = new ShareCallbackAdapter(this);
    }

    public void shareImage(Bitmap bitmap, String caption) {
        // A null bitmap ends at once with onError({"result":-2}); resultCallback must be set
        // beforehand, or this throws NullPointerException.
        if (bitmap == null) {
            JSONObject o = new JSONObject();
            try {
                o.put("result", -2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            resultCallback.onError(o);
            return;
        }
        // the photo content (SharePhotoContent) is the Bitmap for the stand-in dialog
        ((ShareDialogWrapper) dialog).show(bitmap);
    }
}
