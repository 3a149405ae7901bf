// Stand-in for AndroidX ViewPropertyAnimatorCompat (not on Maven Central).
package H;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorTask {
    public WeakReference<View> viewRef;

    public void setDelay(long delay) {
    }

    public void setUpdateListener(AnimatorUpdateListener listener) {
    }

    public void cancel() {
    }
}
