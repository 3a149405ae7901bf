package com.lanveria.push;

import I3.c_2;

import android.text.TextUtils;

import bridge.Logger;

import collection.DataMap;
import collection.DataMapImpl;

import com.lanveria.activity.BaseActivity;
import com.lanveria.firebase.LanveriaFCMService;
import com.google.firebase.messaging.j_2;
import com.google.firebase.messaging.t_2;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TexasFCMService extends LanveriaFCMService {

    @Override
    public final void onMessageReceived(t_2 remoteMessage) {
        super.onMessageReceived(remoteMessage);
        DataMap dataMap = (DataMapImpl) remoteMessage.a();
        String ext = (String) dataMap.get("t");
        String senderFrom = (String) dataMap.get("sender");
        String ruleId = (String) dataMap.get("ruleId");
        String extStr = (String) dataMap.get("e");

        /** 如果接收的消息是notification数据 */
        if (remoteMessage.i == null && c_2.B(remoteMessage.d)) {
            remoteMessage.i = new j_2(new c_2(remoteMessage.d));
        }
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

        if (ruleId != null) {
            if(BaseActivity.instance != null){
                Logger.onPushReceived();
            }
        }
    }
}
