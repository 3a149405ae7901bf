// Stand-in for Firebase Crashlytics (not on Maven Central): keeps what it is given in memory and prints it.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseCrashlytics {
    // "setCustomKey k=v", "log msg", "recordException <throwable>", "setUserId id", in call order
    public static final List<String> records = Collections.synchronizedList(new ArrayList<String>());
    public static final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<Throwable>());

    private static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    private void record(String entry) {
        records.add(entry);
        System.out.println("Crashlytics: " + entry);
    }

    public void setCustomKey(String key, String value) {
        record("setCustomKey " + key + "=" + value);
    }

    public void setCustomKey(String key, int value) {
        record("setCustomKey " + key + "=" + value);
    }

    public void log(String message) {
        record("log " + message);
    }

    public void recordException(Throwable throwable) {
        exceptions.add(throwable);
        record("recordException " + throwable);
    }

    public void setUserId(String id) {
        record("setUserId " + id);
    }
}
