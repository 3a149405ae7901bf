// Stand-in for GMS GoogleSignInAccount (not on Maven Central).
package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;

import common.ParcelCreator;

public class GoogleSignInAccount {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);
}
