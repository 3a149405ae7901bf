// Stand-in for AndroidX ViewPropertyAnimatorCompatSet's proxy listener (not on Maven Central).
package animation;

import H.AnimatorUpdateListener;

public final class UpdateListener implements AnimatorUpdateListener {
    public UpdateListener(ViewAnimatorSet set) {
    }
}
