// Stand-in for AndroidX NotificationCompat.Builder (not on Maven Central): builds a platform Notification from the fields the callers set.
package notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class NotificationBuilder {
    public Context context;
    public String channelId;
    public Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int color;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            cs = cs.subSequence(0, 5120);
        }
        return cs;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    /**
     * Copies only the time, small icon, title, text, content intent, large icon, color and
     * auto-cancel flag into the platform notification, while NotificationCompat.Builder also
     * carries priority, style, actions and its other fields.
     */
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setLargeIcon(largeIcon)
                .setColor(color)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return builder.build();
    }
}
