// Stand-in for Firebase Cloud Messaging's RemoteMessage (Google Maven, not on Maven Central): the data and notification of a push, read from the intent extras.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the extras Bundle; built once on first call, getData holds its String entries minus
 * Firebase's reserved keys, and getNotification gives a Notification only when gcm.n.title or
 * gcm.n.body is set.
 */
public class RemoteMessage {
    public Bundle bundle;
    public Map<String, String> data;
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<String, String>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    public Notification getNotification() {
        if (notification == null && (bundle.getString("gcm.n.title") != null || bundle.getString("gcm.n.body") != null)) {
            notification = new Notification(bundle.getString("gcm.n.title"), bundle.getString("gcm.n.body"));
        }
        return notification;
    }

    public static class Notification {
        public String title;
        public String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
