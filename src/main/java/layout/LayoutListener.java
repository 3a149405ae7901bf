/*
 * On each global layout pass, measures the window's visible frame. When its height has changed,
 * sets the container's first child to exactly that height, so the content shrinks above the soft
 * keyboard and grows back when the keyboard closes.
 */
package layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

// Fits the content child to the visible display frame (the soft keyboard in full screen).
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final FrameLayout container;
    /**
     * Last applied height. It starts at 0, so the first layout pass always resizes the child.
     */
    public int usableHeight;

    public LayoutListener(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        container.getWindowVisibleDisplayFrame(frame);
        int height = frame.bottom - frame.top;
        // Acts only on a change, so the layout pass triggered by requestLayout finds the same
        // height and stops there.
        if (height != usableHeight) {
            usableHeight = height;
            View child = container.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.height = height;
            child.requestLayout();
        }
    }
}
