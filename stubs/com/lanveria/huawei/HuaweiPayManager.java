// Stand-in for the app's Huawei IAP wrapper (Huawei HMS IAP SDK, not on Maven Central): answers unpaid.
package com.lanveria.huawei;

import com.lanveria.entity.luaManager.LuaCallManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies over LuaCallManager without HMS: productpay sends result 3 echoing payMoney,
 * currencyCode and order (malformed params send nothing), getProductDetails sends result -1, and
 * the other three calls do nothing.
 */
public class HuaweiPayManager {
    public static volatile HuaweiPayManager instance;

    public static HuaweiPayManager getInstance() {
        if (instance == null) {
            synchronized (HuaweiPayManager.class) {
                if (instance == null) {
                    instance = new HuaweiPayManager();
                }
            }
        }
        return instance;
    }

    public void productpay(int callbackId, String params) {
        try {
            JSONObject request = new JSONObject(params);
            JSONObject root = new JSONObject();
            root.put("result", 3);
            root.put("payMoney", request.optString("payMoney", ""));
            root.put("currencyCode", request.optString("currencyCode", ""));
            root.put("payType", "checkout");
            root.put("orderId", request.optString("order", ""));
            LuaCallManager.callLua(callbackId, root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getProductDetails(int callbackId, String params) {
        LuaCallManager.callLua(callbackId, "{\"result\":-1}");
    }

    public void consumeOrder(int callbackId, String params) {
    }

    public void delayDeliverGoods() {
    }

    public void checkUndelivered() {
    }
}
