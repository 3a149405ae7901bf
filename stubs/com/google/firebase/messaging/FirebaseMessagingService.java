// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Google Maven, not on Maven Central): delivers MESSAGING_EVENT / NEW_TOKEN intents itself, without Google Play services.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Each started intent is routed by action to onMessageReceived (with an empty Bundle if there are
 * no extras) or onNewToken, then stopped; onCreate also initializes Cocos2dxHelper, which the
 * library service does not.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Cocos2dxHelper.init(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
