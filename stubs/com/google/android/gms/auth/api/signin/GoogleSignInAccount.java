// Stand-in for GMS GoogleSignInAccount (not on Maven Central).
package com.google.android.gms.auth.api.signin;

import android.os.Parcelable;

public class GoogleSignInAccount {
    public static Parcelable.Creator CREATOR;
}
