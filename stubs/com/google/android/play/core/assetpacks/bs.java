// Stand-in for Play Core's AssetPackState implementation (not on Maven Central).
package com.google.android.play.core.assetpacks;

public final class bs {
    public final String a; // name
    public final int b; // status
    public final long d; // bytesDownloaded
    public final long e; // totalBytesToDownload

    public bs(String a, int b, long d, long e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }
}
