/*
 * Rebuilds one of three saved-state types from a Parcel, chosen by type: 0 gives SavedState, 1
 * gives z_2, and any other value gives ViewSavedState.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.z_2;

import app.widget.ViewSavedState;

public final class StateCreator implements Parcelable.ClassLoaderCreator {
    // Selects which saved state type this creator builds.
    public final int type;

    public StateCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Delegates with a null class loader.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        if (type == 0) {
            return new SavedState[size];
        }
        if (type == 1) {
            return new z_2[size];
        }
        return new ViewSavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        if (type == 0) {
            // A type 0 parcel must hold a null nested parcelable, which maps to the shared
            // EMPTY_STATE; anything else throws.
            if (source.readParcelable(loader) == null) return SavedState.EMPTY_STATE;
            throw new IllegalStateException("superState must be null");
        }
        if (type == 1) {
            return new z_2(source, loader);
        }
        return new ViewSavedState(source, loader);
    }
}
