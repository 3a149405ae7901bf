package bridge;

import org.json.JSONObject;

// Receives the outcome of a Facebook login, share or invite.
public interface ResultCallback {
    void onSuccess(JSONObject o);

    void onCancel(JSONObject o);

    void onError(JSONObject o);
}
