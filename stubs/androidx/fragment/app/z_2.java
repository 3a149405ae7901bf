// Stand-in for AndroidX Fragment.SavedState (not on Maven Central): the fragment state bundle read from a parcel.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;

public final class z_2 {
    public final Bundle state;

    public z_2(Parcel in, ClassLoader loader) {
        state = in.readBundle();
        if (loader != null && state != null)
            state.setClassLoader(loader);
    }
}
