// Stand-in for GMS AbstractSafeParcelable (not on Maven Central).
package parcel;

import android.os.Parcelable;

public abstract class ParcelBase implements Parcelable {
    public ParcelBase(int unused) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
