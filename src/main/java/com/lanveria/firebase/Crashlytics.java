/*
 * Forwards a Throwable to Firebase Crashlytics as a recorded non-fatal exception.
 */
package com.lanveria.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class Crashlytics {
    public static void logException(Throwable tr){
        FirebaseCrashlytics.getInstance().recordException(tr);
    }
}
