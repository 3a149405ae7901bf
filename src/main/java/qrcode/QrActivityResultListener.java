/*
 * Activity-result listener that answers only the QR scan request code. It builds a JSON reply and
 * sends it to Lua under the id kept in QrCodeProcess.
 */
package qrcode;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.lanveria.entity.luaManager.LuaCallManager;
import com.lanveria.zxing.QrCodeProcess;

import org.json.JSONObject;

// Hands the QR screen's result to Lua (scanQRcode)
public class QrActivityResultListener implements PreferenceManager.OnActivityResultListener {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != QrCodeProcess.qrRequestCode) {
            // Other request codes are left to other listeners.
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            // result is the string "1" or "0", not a number. A cancelled scan and a missing intent
            // both give "0" with no content.
            if (resultCode == Activity.RESULT_OK && data != null) {
                json.put("result", "1");
                json.put("content", data.getStringExtra("result"));
            } else {
                json.put("result", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LuaCallManager.callLua(QrCodeProcess.callbackId, json.toString());
        return true;
    }
}
