package com.google.firebase.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;

// The "default" channel the MTT alarm notification is posted to
public class e_2 {
    public static NotificationChannel b() {
        return new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
