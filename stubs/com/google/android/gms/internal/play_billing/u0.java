// Stand-in for an R8-merged GMS Runnable (not on Maven Central): kind 10 is the ad event (recorded in memory and
// printed), kind 3 the GMS sign-in response task (does nothing here).
package com.google.android.gms.internal.play_billing;

import app.signin.rpc.ResponseParcel;
import service.SignInServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class u0 implements Runnable {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public final int kind;
    public final Object first;
    public final Object second;

    public u0(String tag, int kind, Map params) {
        this.kind = kind;
        this.first = tag;
        this.second = params;
    }

    public u0(SignInServiceImpl service, ResponseParcel response, int kind, boolean unused) {
        this.kind = kind;
        this.first = service;
        this.second = response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 10) {
            String event = "ad event " + first + " " + (second == null ? null : new TreeMap((Map) second));
            events.add(event);
            System.out.println("Ad: " + event);
        }
    }
}
