/*
 * Serves two roles chosen by kind. One is a lazily created singleton (kind 0) holding a cached
 * thread pool as executor. The other is a login-callback adapter whose target is an InviteHelper.
 * As a callback it turns success, cancel and Facebook error into {"result":1}, {"result":-1} and
 * {"result":-2,"msg":...} and passes them to the InviteHelper's ResultCallback.
 */
package common;

import auth.LoginCallback;

import bridge.ResultCallback;

import com.facebook.FacebookException;

import invite.InviteHelper;

import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

// kind 0: the app's executor holder; kind 14: the Facebook invite callback of an InviteHelper.
public class TaskHolder implements LoginCallback {
    private static TaskHolder instance;

    public final int kind;
    public final Object target;
    public Object executor;

    public TaskHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    public static synchronized TaskHolder getInstance() {
        if (instance == null) {
            instance = new TaskHolder(0, null);
            instance.executor = Executors.newCachedThreadPool();
        }
        return instance;
    }

    private ResultCallback resultCallback() {
        // Valid only when target is an InviteHelper; on the singleton, whose target is null, this
        // throws NullPointerException.
        return (ResultCallback) ((InviteHelper) target).resultCallback;
    }

    private static JSONObject result(int result, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("result", result);
            // msg is added only when given, so success and cancel carry just the result field.
            if (msg != null) {
                json.put("msg", msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void handleResult(Object result) {
        resultCallback().onSuccess(result(1, null));
    }

    @Override
    public void notifyError() {
        resultCallback().onCancel(result(-1, null));
    }

    @Override
    public void onFacebookError(FacebookException e) {
        resultCallback().onError(result(-2, e.toString()));
    }
}
