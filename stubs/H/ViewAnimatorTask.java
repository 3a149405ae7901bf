// Stand-in for AndroidX ViewPropertyAnimatorCompat (not on Maven Central): drives one view's animator.
package H;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorTask {
    public final WeakReference<View> viewRef;
    public AnimatorUpdateListener listener;

    public ViewAnimatorTask(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public void setDelay(long delay) {
        View view = viewRef.get();
        if (view != null)
            view.animate().setStartDelay(delay);
    }

    public void setUpdateListener(AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null)
            view.animate().cancel();
    }
}
