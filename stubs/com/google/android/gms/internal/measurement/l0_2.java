// Stand-in for the Google Analytics measurement client (GMS, not on Maven Central): runs each task at once.
package com.google.android.gms.internal.measurement;

public class l0_2 {
    public void a(Runnable task) {
        task.run();
    }
}
