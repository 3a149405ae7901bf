/*
 * Shows or hides a root view and, while it is visible, spins the content view endlessly about its
 * own centre. Both fields are typed Object and cast to View on each call, so they must hold views
 * before show is called.
 */
package installad;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

// The loading view BaseActivity.showInstallAd inflates; contentView spins while shown.
public class InstallAdView {
    public Object rootView;
    public Object contentView;

    public void show(int visibility) {
        ((View) rootView).setVisibility(visibility);
        View content = (View) contentView;
        if (visibility == View.VISIBLE) {
            RotateAnimation rotation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotation.setDuration(1000);
            rotation.setRepeatCount(Animation.INFINITE);
            rotation.setInterpolator(new LinearInterpolator());
            content.startAnimation(rotation);
        } else {
            // Any visibility other than VISIBLE, such as GONE or INVISIBLE, stops the spin.
            content.clearAnimation();
        }
    }
}
