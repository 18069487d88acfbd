/*
 * A broadcast receiver that, each time it fires, registers the app with WeChat using the app id
 * that the Umeng PlatformConfig holds for the WEIXIN platform.
 */
package com.taldelia.shihuatong.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WXRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将应用的appId注册到微信
        WXAPIFactory.createWXAPI(context, null, false).
                registerApp(PlatformConfig.getPlatform(SHARE_MEDIA.WEIXIN).getAppid());
    }
}
