package com.google.android.gms.internal.measurement;

import org.json.JSONObject;

// The app's string table, set by initString from Lua's "native_strs".
public class e2_2 {
    public static JSONObject a;

    public static String f(String key) {
        return a == null ? "" : a.optString(key, "");
    }
}
