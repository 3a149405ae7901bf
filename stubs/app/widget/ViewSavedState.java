// Stand-in for a widget's AndroidX AbsSavedState (not on Maven Central): reads the super state from a parcel.
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;

public final class ViewSavedState {
    public final Object superState;

    public ViewSavedState(Parcel source, ClassLoader loader) {
        Parcelable state = source.readParcelable(loader);
        superState = state != null ? state : SavedState.EMPTY_STATE;
    }
}
