/*
 * Builds the notification channel with id "100", name "default" and default importance;
 * NotificationChannel needs API 26 or later.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// The push notification channel "100"
public class ChannelHelper {
    public static NotificationChannel createChannel() {
        return new NotificationChannel("100", "default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
