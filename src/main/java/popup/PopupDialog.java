package popup;

import android.app.Dialog;
import android.content.Context;

// The dialog BaseActivity shows over the game (the start dialog).
public class PopupDialog extends Dialog {
    public Object listener;

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    // handlePayResult's hook; it has no caller
    public void onPayResult(int payResult) {
    }
}
