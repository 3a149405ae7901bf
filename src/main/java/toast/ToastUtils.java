/*
 * Static state shared by the hint code: a main-thread handler, one reusable hide runnable and the
 * current toast, which is null when none is shown.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import runnable.HideToastRunnable;

// The QR screen's one hint toast
public class ToastUtils {
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static HideToastRunnable hideRunnable = new HideToastRunnable();
    public static Toast toast;
}
