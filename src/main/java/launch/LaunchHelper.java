package launch;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import popup.PopupDialog;

// Builds the start (splash) dialog of a cold start; Lua's disMissStartDialog closes it.
public class LaunchHelper {
    public final PopupDialog dialog;

    public LaunchHelper(Activity activity) {
        dialog = new PopupDialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View splash = new View(activity);
        splash.setBackgroundColor(Color.BLACK);
        dialog.setContentView(splash);
        dialog.setCancelable(false);
    }
}
