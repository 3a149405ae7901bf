/*
 * Carries a status code, a Cache and an ExtraParcel across a Binder call, writing them as numbered
 * fields in one object.
 */
package app.signin.rpc;

import common.Cache;
import common.ParcelCreator;

import model.ExtraParcel;

import parcel.ParcelBase;

import util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseParcel extends ParcelBase {
    public final int statusCode;
    public final Cache connectionResult;
    public final ExtraParcel extra;
    /**
     * The shared ParcelCreator builds instances from a parcel, picked by the number 27.
     */
    public static final Parcelable.Creator<ResponseParcel> CREATOR = new ParcelCreator(27);

    public ResponseParcel(int statusCode, Cache connResult, ExtraParcel extra) {
        super(0);
        this.statusCode = statusCode;
        this.connectionResult = connResult;
        this.extra = extra;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = ParcelWriter.beginObject(out, 20293);
        // Field 1 is declared as 4 bytes, exactly one int.
        ParcelWriter.writeHeader(out, 1, 4);
        out.writeInt(statusCode);
        // The nested parcelables become fields 2 and 3, with the caller's flags passed through.
        ParcelWriter.writeParcelable(out, 2, connectionResult, flags);
        ParcelWriter.writeParcelable(out, 3, extra, flags);
        ParcelWriter.endObject(out, s);
    }
}
