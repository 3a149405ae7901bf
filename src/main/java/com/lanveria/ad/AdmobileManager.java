/*
 * A lazily created singleton that turns numbered game events into background tasks on its own
 * cached thread pool. dispatchEvent selects the task by eventType. Before queueing, it copies the
 * needed fields from the JSON data into the caller's eventMap or a fresh map. Types not listed in
 * the switch do nothing.
 */
package com.lanveria.ad;

import adtask.UidTask;
import adtask.SimpleTask;
import adtask.ParamTask;

import com.google.android.gms.internal.play_billing.u0;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobileManager {
    public static AdmobileManager instance;

    /**
     * 获取实例
     */
    public static AdmobileManager getInstance() {
        if (instance == null) {
            instance = new AdmobileManager();
        }
        return instance;
    }

    /**
     * Created with the singleton and never replaced. BaseActivity.onDestroy shuts it down.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void dispatchEvent(int eventType, JSONObject data, HashMap eventMap) throws JSONException {
        switch (eventType) {
            case 1:
                executor.execute(new SimpleTask(0));
                break;
            case 2:
                // The int becomes a string, e.g. gameId 42 is stored as "42".
                eventMap.put("gameId", "" + data.getInt("gameId"));
                executor.execute(new ParamTask(eventMap, 0));
                break;
            case 3:
                executor.execute(new SimpleTask(1));
                break;
            case 4:
                String currencyCode = data.getString("currencyCode");
                String pay_money = data.getString("pay_money");
                String orderId = data.getString("orderId");
                eventMap.put("currencyCode", currencyCode);
                eventMap.put("pay_money", pay_money);
                eventMap.put("orderId", orderId);
                // This task receives the caller's map, including any entries already in it
                // alongside the three added here.
                executor.execute(new ParamTask(eventMap, 1));
                break;
            case 5:
                String recall_extra = data.getString("recall_extra");
                eventMap.put("recall_extra", recall_extra);
                executor.execute(new ParamTask(eventMap, 2));
                break;
            case 6:
                // This case ignores eventMap and sends a fresh map holding only gameTime.
                Map<String, String> eventMap1 = new HashMap<String, String>();
                // A missing or non-numeric gameTime yields 0, stored as "0".
                String gameTime = data.optInt("gameTime") + "";
                eventMap1.put("gameTime", gameTime);
                executor.execute(new ParamTask(eventMap1, 3));
                break;
            case 7:
                JSONObject params = data.optJSONObject("params");
                HashMap<String, Object> par = null;
                // par stays null when "params" is absent or the field read fails. In that case the
                // exception is only printed and the task is still queued.
                if (params != null) {
                    try {
                        Field nameValuePairsField = JSONObject.class
                                .getDeclaredField("nameValuePairs");
                        nameValuePairsField.setAccessible(true);
                        par = (HashMap<String, Object>) nameValuePairsField
                                .get(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A missing eventName gives an empty string.
                String tag = data.optString("eventName");
                executor.execute(new u0(tag, 10, par));
                break;
            case 8:
                executor.execute(new SimpleTask(2));
                break;
            case 9:
                executor.execute(new SimpleTask(3));
                break;
            case 101:
                // The uid comes from the caller's map, not from data. A non-String value throws
                // ClassCastException here.
                String uid = (String) eventMap.get("uid");
                executor.execute(new UidTask(uid, 0));
                break;
        }
    }
}
