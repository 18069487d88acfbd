/*
 * Records a scan-screen action as a custom analytics event. trackScanCode copies six caller
 * strings, each through CommonUtils.toSafeString, into a map under keys made of the event id plus
 * a 001 to 006 suffix, and hands that map to AnsAgent.trackCustomEvent.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 扫一扫点击事件
 */
public interface ScanCodeEvent {
    /**
     * Interface fields are implicitly public static final, so these ids are compile-time constants
     * shared by every caller.
     */
    String eventId = "101109000900001";
    String paramKey1 = "101109000900001001";  //操作类型：扫码:相册、切换摄像头、闪光灯
    String paramKey2 = "101109000900001002";  //扫码类型 0 :二维码；1：条形码
    String paramKey3 = "101109000900001003";  //扫码结果1：成功：0：不成功
    String paramKey4 = "101109000900001004";  //扫码结果：有效点击：1 ：成功：0：不成功；2:返回按钮
    String paramKey5 = "101109000900001005";  //扫码内容
    String paramKey6 = "101109000900001006";  //扫码失败反馈：0：关闭：1反馈

    static void trackScanCode(IPageTracker pageTracker, String param1, String param2,
                              String param3, String param4, String param5, String param6) {
        // Only a missing tracker stops the call; empty values are still put under their keys, so
        // once past this check all six keys are in the map sent.
        if (pageTracker == null) {
            return;
        }
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put(paramKey1, CommonUtils.toSafeString(param1));
        paramsMap.put(paramKey2, CommonUtils.toSafeString(param2));
        paramsMap.put(paramKey3, CommonUtils.toSafeString(param3));
        paramsMap.put(paramKey4, CommonUtils.toSafeString(param4));
        paramsMap.put(paramKey5, CommonUtils.toSafeString(param5));
        paramsMap.put(paramKey6, CommonUtils.toSafeString(param6));
        AnsAgent.trackCustomEvent(eventId, pageTracker, paramsMap);
    }
}
