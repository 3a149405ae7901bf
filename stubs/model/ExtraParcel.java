// Stand-in for GMS ResolveAccountResponse (not on Maven Central).
package model;

import android.os.Parcel;

import parcel.ParcelBase;

public class ExtraParcel extends ParcelBase {
    public ExtraParcel() {
        super(0);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
