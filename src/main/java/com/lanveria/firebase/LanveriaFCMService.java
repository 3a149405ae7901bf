/*
 * Turns incoming push messages into a single posted notification and stores refreshed registration
 * tokens. The title and body come from the data keys "t" and "sender". When those are empty, they
 * fall back to the notification payload, then to empty strings. Tapping the notification fires an
 * ACTION_VIEW intent whose URI ends with this app's package name. onNewToken saves the token where
 * Cocos2d-x preferences live, ensures the notification channel exists, and clears the
 * PermissionHolder listener.
 */
package com.lanveria.firebase;

import app.UploadHolder;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import permission.PermissionHolder;

import notifications.NotificationBuilder;

import channels.ChannelHelper;

public class LanveriaFCMService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage msg) {
        super.onMessageReceived(msg);

        Map<String, String> params = msg.getData();

        String title = params.get("t");
        String body = params.get("sender");
        RemoteMessage.Notification notification = msg.getNotification();

        // TextUtils.isEmpty treats both null and "" as missing, so an empty data value still falls
        // back.
        if (TextUtils.isEmpty(title)) {
            if (notification != null) {
                title = notification.getTitle();
            } else {
                title = "";
            }
        }

        if (TextUtils.isEmpty(body)) {
            if (notification != null) {
                body = notification.getBody();
            } else {
                body = "";
            }
        }

        Uri intentData = Uri.parse("android://games.example/" + super.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, intentData);

        PendingIntent pendingIntent;
        // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Builder tied to channel id "100". The channel itself is created just before posting on
        // Android O and later.
        NotificationBuilder builder = new NotificationBuilder(this, "100");
        builder.notification.icon = R.drawable.ic_stat_name;
        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title);
        builder.color = Color.parseColor("#26A3F2");
        builder.contentText = NotificationBuilder.limitCharSequenceLength(body);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), 2131230886));
        builder.notification.when = System.currentTimeMillis();
        builder.setAutoCancel(true);
        builder.contentIntent = pendingIntent;

        Notification notify = builder.build();
        // Set on the built Notification, so these values replace whatever defaults the builder
        // produced.
        notify.defaults = Notification.DEFAULT_SOUND;
        notify.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mNotificationManager != null) {
            // Creating an existing channel again is a no-op on the platform, so doing this on
            // every message is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = ChannelHelper.createChannel();
                mNotificationManager.createNotificationChannel(channel);
            }
            // The fixed id 10 means each new message replaces the previous notification instead of
            // stacking.
            mNotificationManager.notify(10, notify);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // Strips a 7-character prefix when present, e.g. "|ID|1|:abc" becomes "abc". Other tokens
        // are kept unchanged.
        String regId = token.startsWith("|ID|1|:") ? token.substring(7) : token;
        // Depends on BaseActivity.onCreate having stored the Application in holder.second.
        Context context = (Application) UploadHolder.getInstance().second;
        // Mode 0 is private. The key goes into the same file Cocos2dxHelper reads, so game code
        // can fetch the token there.
        SharedPreferences sp = context.getSharedPreferences("Cocos2dxPrefsFile", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gcm_registered_id", regId);
        // apply() writes asynchronously and does not report failure.
        editor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                NotificationChannel channel = ChannelHelper.createChannel();
                mNotificationManager.createNotificationChannel(channel);
            }
        }
        PermissionHolder.getInstance().setListener(null);
    }
}
