// Stand-in for the Facebook SDK ShareDialog (not on Maven Central): every share is cancelled.
package sharedialog;

import android.app.Activity;

import dialogs.ShareHelper;

public class ShareDialogWrapper extends ShareHelper {
    public ShareDialogWrapper(Activity activity) {
        super(activity);
    }

    public void show(Object content) {
        callback.notifyError();
    }
}
