// Stand-in for AndroidX Fragment.SavedState (not on Maven Central).
package androidx.fragment.app;

import android.os.Parcel;

public final class z_2 {
    public z_2(Parcel in, ClassLoader loader) {
    }
}
