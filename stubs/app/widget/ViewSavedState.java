// Stand-in for a widget's AndroidX AbsSavedState (not on Maven Central).
package app.widget;

import android.os.Parcel;

public final class ViewSavedState {
    public ViewSavedState(Parcel source, ClassLoader loader) {
    }
}
