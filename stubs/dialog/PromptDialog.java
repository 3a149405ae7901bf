// Stand-in for AppCompat AlertDialog (AndroidX, not on Maven Central): a Dialog that shows its controller's title and content.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class PromptDialog extends Dialog {
    public final PromptController controller;

    public PromptDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new PromptController(this);
    }

    public static int resolveDialogTheme(Context context, int resid) {
        if (((resid >>> 24) & 0xff) >= 1)
            return resid;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller.title != null)
            setTitle(controller.title);
        if (controller.listView != null) {
            controller.listView.setAdapter(controller.adapter);
            if (controller.checkedItem > -1)
                controller.listView.setItemChecked(controller.checkedItem, true);
            setContentView(controller.listView);
        } else if (controller.customView != null) {
            setContentView(controller.customView);
        }
    }
}
