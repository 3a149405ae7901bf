// Stand-in for Play services Tasks.forException (R8-merged into this class; not on Maven Central).
package com.google.android.gms.internal.measurement;

import tasks.TaskCompletionSource;
import tasks.TaskHandle;

public final class A1_2 {
    // A task already failed with e.
    public static TaskHandle h(Exception e) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(e);
        return source.task;
    }
}
