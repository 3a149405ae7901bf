// Stand-in for Play Core's AssetPackException (not on Maven Central).
package com.google.android.play.core.assetpacks;

public class AssetPackException extends Exception {
    public final int errorCode;

    public AssetPackException(int errorCode) {
        super("Asset Pack Download Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
