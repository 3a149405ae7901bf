/*
 * Holds a result code, a request code and an Intent, and writes them as one object with numbered
 * fields: 1 and 2 are ints and 3 is the nested parcelable.
 */
package app.signin.rpc;

import common.ParcelCreator;

import parcel.ParcelBase;

import util.ParcelWriter;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultParcel extends ParcelBase {
    public final int resultCode;
    public final int requestCode;
    public final Intent data;
    /**
     * Reading back is left to the shared ParcelCreator, picked by the number 25.
     */
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreator(25);

    public ActivityResultParcel(int resultCode, int requestCode, Intent data) {
        super(0);
        this.resultCode = resultCode;
        this.requestCode = requestCode;
        this.data = data;
    }
    
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // beginObject returns the start position, which endObject needs to close the object.
        int s = ParcelWriter.beginObject(out, 20293);
        // The header declares field 1 with a 4-byte payload, which matches the single writeInt
        // that follows.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(resultCode);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(requestCode);
        ParcelWriter.writeParcelable(out, 3, data, flags);
        ParcelWriter.endObject(out, s);
    }
}
