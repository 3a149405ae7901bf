/*
 * Turns asset-pack task outcomes into AssetPackManager status reports. As a completion listener it
 * reports only failures, sending an error code with arg as the pack name. As a result source it
 * sends arg, a JSON object, together with the integer result.
 */
package callbacks;

import app.iap.AssetPackManager;

import com.google.android.play.core.assetpacks.AssetPackException;

import org.json.JSONObject;

import tasks.CompleteListener;
import tasks.ResultSource;
import tasks.TaskHandle;

// Asset-pack task listeners: kind 5 completes a pack request, kind 4 answers the confirmation.
public final class ResultCallback implements CompleteListener, ResultSource {
    public final AssetPackManager manager;
    public final int kind;
    public final Object arg;

    public ResultCallback(AssetPackManager manager, int kind, Object arg) {
        this.manager = manager;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void onComplete(TaskHandle task) {
        Exception e = task.getException();
        if (e == null) {
            // A task that finished without an exception sends nothing.
            return;
        }
        // An AssetPackException supplies its own error code, and any other exception is reported
        // as 100.
        int code = e instanceof AssetPackException ? ((AssetPackException) e).getErrorCode() : 100;
        AssetPackManager.sendErrorStatus(code, (String) arg, null);
    }

    @Override
    public void handleResult(Object result) {
        // arg must be a JSONObject and result an Integer here, or the casts throw
        // ClassCastException.
        AssetPackManager.sendStatus((JSONObject) arg, (Integer) result);
    }
}
