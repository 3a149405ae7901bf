/*
 * Handles incoming push messages. The parent class processes each message first. Then the optional
 * data fields t, sender, ruleId and e are copied into the Cocos2dx key-value store as push_ext,
 * push_sender, ruleId and push_extStr. PokerActivity writes the same keys from launch extras, so
 * whichever runs last leaves its values.
 */
package com.lanveria.push;

import android.text.TextUtils;

import bridge.Logger;

import java.util.Map;

import com.lanveria.activity.BaseActivity;
import com.lanveria.firebase.LanveriaFCMService;
import com.google.firebase.messaging.RemoteMessage;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TexasFCMService extends LanveriaFCMService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map dataMap = (Map) remoteMessage.getData();
        String ext = (String) dataMap.get("t");
        String senderFrom = (String) dataMap.get("sender");
        String ruleId = (String) dataMap.get("ruleId");
        String extStr = (String) dataMap.get("e");

        // Empty or missing values are skipped, not written, so a value stored earlier for that key
        // stays in place.
        if (!TextUtils.isEmpty(ruleId)) {
            //如果有值，就保存在全局变量中
            Cocos2dxHelper.setStringForKey("ruleId", ruleId);
        }
        if (!TextUtils.isEmpty(ext)) {
            //如果有值，就保存在全局变量中
            Cocos2dxHelper.setStringForKey("push_ext", ext);
        }
        if (!TextUtils.isEmpty(senderFrom)) {
            //如果有值，就保存在全局变量中
            Cocos2dxHelper.setStringForKey("push_sender", senderFrom);
        }
        if (!TextUtils.isEmpty(extStr)) {
            //如果有值，就保存在全局变量中
            Cocos2dxHelper.setStringForKey("push_extStr", extStr);
        }

        // This is a null check rather than isEmpty, so an empty ruleId still counts. The push is
        // logged only while BaseActivity.current is set.
        if (ruleId != null) {
            if(BaseActivity.current != null){
                Logger.onPushReceived();
            }
        }
    }
}
