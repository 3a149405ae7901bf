// Stand-in for AppCompat AlertDialog (AndroidX, not on Maven Central).
package dialog;

import android.app.Dialog;
import android.content.Context;

public class PromptDialog extends Dialog {
    public PromptController controller;

    public PromptDialog(Context context, int themeResId) {
        super(context);
    }

    public static int resolveDialogTheme(Context context, int resid) {
        return 0;
    }
}
