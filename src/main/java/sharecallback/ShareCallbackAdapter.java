/*
 * Maps the three share outcomes to result codes, each sent to a different method of the helper's
 * resultCallback: success 1 goes to onSuccess, cancel -1 to onCancel, and a Facebook error -2,
 * with its text as msg, to onError.
 */
package sharecallback;

import auth.LoginCallback;

import com.facebook.FacebookException;

import facebook.FacebookShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

// The Facebook share callback: hands the outcome to the share helper's result callback.
public class ShareCallbackAdapter implements LoginCallback {
    public final FacebookShareHelper helper;

    public ShareCallbackAdapter(FacebookShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void handleResult(Object result) {
        JSONObject o = new JSONObject();
        try {
            o.put("result", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // helper.resultCallback must be set before the share starts, since every outcome
        // dereferences it.
        helper.resultCallback.onSuccess(o);
    }

    @Override
    public void notifyError() {
        JSONObject o = new JSONObject();
        try {
            o.put("result", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.resultCallback.onCancel(o);
    }

    @Override
    public void onFacebookError(FacebookException e) {
        JSONObject o = new JSONObject();
        try {
            o.put("result", -2);
            // msg is the exception's toString, so it holds the class name as well as the message.
            o.put("msg", e.toString());
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        helper.resultCallback.onError(o);
    }
}
