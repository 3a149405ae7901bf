// Stand-in for GMS Status (not on Maven Central).
package com.google.android.gms.common.api;

import android.os.Parcelable;

public class Status {
    public static Parcelable.Creator CREATOR;
}
