/*
 * Turns a failed asset-pack confirmation into a status report. onFailure picks an error code and
 * passes it, with the stored JSON, to AssetPackManager.sendStatus.
 */
package handlers;

import app.iap.AssetPackManager;

import com.google.android.play.core.assetpacks.AssetPackException;

import org.json.JSONObject;

import tasks.FailureListener;

// Failure listener of the asset-pack confirmation: reports the error code to Lua.
public final class ResultCallbackWrapper implements FailureListener {
    public final AssetPackManager manager;
    public final JSONObject json;
    public final int kind;
    public final boolean flag;

    public ResultCallbackWrapper(AssetPackManager manager, JSONObject json, int kind, boolean flag) {
        this.manager = manager;
        this.json = json;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onFailure(Exception e) {
        // Play asset-pack exceptions carry their own error code. Any other exception is reported
        // as 100.
        int code = e instanceof AssetPackException ? ((AssetPackException) e).getErrorCode() : 100;
        AssetPackManager.sendStatus(json, code);
    }
}
