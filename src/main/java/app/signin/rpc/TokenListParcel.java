/*
 * Carries an email and an optional list of strings, written as numbered fields in one object.
 */
package app.signin.rpc;

import common.ParcelCreator;

import parcel.ParcelBase;

import util.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TokenListParcel extends ParcelBase {
    public final List scopes;
    public final String email;
    /**
     * Reading back goes through the shared ParcelCreator, picked by the number 26.
     */
    public static final Parcelable.Creator<TokenListParcel> CREATOR = new ParcelCreator(26);

    public TokenListParcel(String email, ArrayList scopes) {
        super(0);
        this.scopes = scopes;
        this.email = email;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int s = ParcelWriter.beginObject(out, 20293);
        List scopes = this.scopes;
        // A null list leaves field 1 out entirely instead of writing an empty list.
        if (scopes != null) {
            // Field 1 is opened so its length can be filled in by endObject once the strings are
            // written.
            int start = ParcelWriter.beginObject(out, 1);
            out.writeStringList(scopes);
            ParcelWriter.endObject(out, start);
        }
        // The email is always written as field 2.
        ParcelWriter.writeString(out, 2, this.email);
        ParcelWriter.endObject(out, s);
    }
}
