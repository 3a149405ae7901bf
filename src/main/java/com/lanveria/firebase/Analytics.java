/*
 * Forwards analytics events given as a JSON string to Firebase Analytics, using the Application
 * held in UploadHolder's second field.
 */
package com.lanveria.firebase;

import android.app.Application;
import android.os.Bundle;

import app.UploadHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {
    // Logs one Firebase event per key of the JSON, with that key's value as its parameter.
    public static void logEvent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Example: {"win":"3"} logs an event named win with the parameter win="3".
                Bundle bundle = new Bundle();
                // optString turns any value, including numbers and nested objects, into its string
                // form.
                bundle.putString(key, jsonObject.optString(key));
                FirebaseAnalytics.getInstance((Application) UploadHolder.getInstance().second).logEvent(key, bundle);
            }
        } catch (JSONException e) {
            // Only parsing throws, so malformed JSON logs a stack trace and sends no events at
            // all.
            e.printStackTrace();
        }
    }
}
