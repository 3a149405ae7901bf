package com.lanveria.mttNotify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.google.android.gms.internal.measurement.e2_2;
import com.google.firebase.messaging.e_2;

import notifications.NotificationBuilder;

public class MttAlarmNotifyReceiver extends BroadcastReceiver {
  @Override
  public final void onReceive(Context context, Intent intent) {
    String appName = intent.getStringExtra("name");
    if (appName == null) {
      appName = "";
    }
    String title = intent.getStringExtra("title");
    if (title == null) {
      title = e2_2.f("app_name");
    }
    // 没有内容时使用name作为内容
    String contentText = intent.getStringExtra("contentText");
    if (contentText == null) {
      contentText = appName;
    }
    int mttType = intent.getIntExtra("mtype", 0);

    String channel = "default";

    // Create an Intent to open the app when the notification is tapped
    Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    mainIntent.putExtra("mttNotify", 1);
    // Create a PendingIntent to wrap the launch intent
    int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
    PendingIntent tapPendingIntent = PendingIntent.getActivity(context, mttType, mainIntent, flags);

    // Create a builder for the notification
    NotificationBuilder builder = new NotificationBuilder(context, channel);
    builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title); // 消息标题
    builder.contentText = NotificationBuilder.limitCharSequenceLength(contentText); // 消息内容
    builder.notification.icon = R.drawable.stat_ic_icon; // Set the small icon of the notification
    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image)); // Set the large icon of the notification
    builder.notification.when = System.currentTimeMillis(); // Set the timestamp of the notification
    builder.contentIntent = tapPendingIntent; // Set the PendingIntent to be triggered when the notification is tapped

    // Show the notification
    Notification notification = builder.build();
    notification.defaults = Notification.DEFAULT_SOUND;  // 默认声音
    notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;  // 点击后自动取消
    NotificationManager notificationManager = (NotificationManager)
        context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Set up the notification channel for Android 8.0 and higher
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationManager.createNotificationChannel(e_2.b());
    }

    notificationManager.notify(mttType, notification);
  }
}
