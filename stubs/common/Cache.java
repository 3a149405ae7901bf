// Stand-in for GMS ConnectionResult (not on Maven Central).
package common;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelBase;

public class Cache extends ParcelBase {
    public static Parcelable.Creator CREATOR;

    public Cache() {
        super(0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
