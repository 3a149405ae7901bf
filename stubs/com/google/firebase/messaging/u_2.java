// Stand-in for AndroidX WorkManager's Trackers (not on Maven Central): batteryCharging, batteryNotLow, network, storageNotLow.
package com.google.firebase.messaging;

public final class u_2 {
    public Object d;
    public Object e;
    public Object i;
    public Object r;
}
