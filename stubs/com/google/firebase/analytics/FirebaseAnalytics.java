// Stand-in for Firebase Analytics (not on Maven Central): keeps what it is given in memory and prints it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.l0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class FirebaseAnalytics {
    // "name {k=v, ...}" per logged event and "setUserId id", in call order
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private static FirebaseAnalytics instance;

    public final l0_2 a = new l0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public static void record(String entry) {
        events.add(entry);
        System.out.println("Analytics: " + entry);
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder sb = new StringBuilder();
        for (String key : new TreeSet<String>(params.keySet())) {
            sb.append(sb.length() == 0 ? "" : ", ").append(key).append('=').append(params.get(key));
        }
        record(name + " {" + sb + "}");
    }
}
