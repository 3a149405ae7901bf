// Stand-in for Play Core's AssetPackState implementation (not on Maven Central).
package com.google.android.play.core.assetpacks;

public final class bs {
    public String a; // name
    public int b; // status
    public long d; // bytesDownloaded
    public long e; // totalBytesToDownload
}
