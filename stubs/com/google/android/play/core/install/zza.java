// Stand-in for Play Core's InstallState implementation (not on Maven Central).
package com.google.android.play.core.install;

public final class zza {
    public int a; // installStatus
    public long b; // bytesDownloaded
    public long c; // totalBytesToDownload
}
