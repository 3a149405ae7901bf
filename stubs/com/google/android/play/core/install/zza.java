// Stand-in for Play Core's InstallState implementation (not on Maven Central).
package com.google.android.play.core.install;

public final class zza {
    public final int a; // installStatus
    public final long b; // bytesDownloaded
    public final long c; // totalBytesToDownload

    public zza(int a, long b, long c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
