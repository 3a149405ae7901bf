/*
 * Applies shared timing settings to a group of view animations and starts them together. start
 * pushes the delay, the interpolator and, when startListener is set, the shared updateListener
 * onto each ViewAnimatorTask, then starts each view's animator. The started flag makes start and
 * cancel one-shot toggles: repeated calls do nothing until the other one runs.
 */
package animation;

import H.AnimatorUpdateListener;
import H.ViewAnimatorTask;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimatorSet {
	public Interpolator interpolator;
	/**
	 * Negative means no delay is pushed, so each task keeps its own delay; start applies only
	 * values of 0 or more.
	 */
	public long delay = -1L;
	public final ArrayList<ViewAnimatorTask> animators = new ArrayList<ViewAnimatorTask>();
	public final UpdateListener updateListener = new UpdateListener(this);
	public AnimatorUpdateListener startListener;
	public boolean started;

	public final void start() {
		if (started)
			return;
		for (ViewAnimatorTask vat : animators) {
			if (delay >= 0)
				vat.setDelay(delay);
			if (interpolator != null) {
				// The view can be gone, so each lookup is null-checked and that task's
				// interpolator and start are skipped.
				View view = vat.viewRef.get();
				if (view != null)
					view.animate().setInterpolator(interpolator);
			}
			// updateListener is installed only when a startListener exists, so tasks keep their
			// own listeners otherwise.
			if (startListener != null)
				vat.setUpdateListener(updateListener);
			View view = vat.viewRef.get();
			if (view != null)
				view.animate().start();
		}
		started = true;
	}

	public final void cancel() {
		if (!started)
			return;
		for (ViewAnimatorTask vat : animators)
			vat.cancel();
		// Clearing the flag lets start run again on the same set.
		started = false;
	}
}
