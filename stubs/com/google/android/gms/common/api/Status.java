// Stand-in for GMS Status (not on Maven Central).
package com.google.android.gms.common.api;

import android.os.Parcelable;

import common.ParcelCreator;

public class Status {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);
}
