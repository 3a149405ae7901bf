// Stand-in for the measurement client's set-user-id task (GMS, not on Maven Central): records the id.
package com.google.android.gms.internal.measurement;

import com.google.firebase.analytics.FirebaseAnalytics;

public class a0_2 implements Runnable {
    public final l0_2 client;
    public final String userId;

    public a0_2(l0_2 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        FirebaseAnalytics.record("setUserId " + userId);
    }
}
