package runnable;

import toast.ToastUtils;

// Hides the hint toast; the next hint makes a new one
public class HideToastRunnable implements Runnable {
    @Override
    public void run() {
        ToastUtils.toast.cancel();
        ToastUtils.toast = null;
    }
}
