/*
 * Sends an ad-click custom event through AnsAgent, keyed by parameter ids built from the event id.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * adv_click		广告点击
 */
public interface AdvClickEvent {
    String eventId = "102164000700003";
    /**
     * Each key appends a three-digit suffix to eventId; for example "102164000700003" + "001"
     * gives "102164000700003001".
     */
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";

    String value1 = "1";
    String value2 = "2";
    String value3 = "3";
    String value4= "4";
    String value5 = "5";
    String value6 = "6";
    String value7 = "7";
    String value8 = "8";
    String value9 = "9";
    String value10 = "10";
    /**
     * value11 is "100", not "11", so the constant's number does not predict its string.
     */
    String value11 = "100";

    /**
     * 广告点击
     * @param tracker 在哪里处理事件
     * @param adID	广告id
     * @param adPosition 广告位置
     * @param adType	广告类型
     */
    static void trackAdvClick(IPageTracker tracker, String adID, String adPosition, String adType) {
        // Position and type must be non-empty, but the ad id may be empty. It still passes through
        // toSafeString like the other two values.
        if (tracker == null || CommonUtils.isEmpty(adPosition) || CommonUtils.isEmpty(adType)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(AdvClickEvent.paramKey1, CommonUtils.toSafeString(adID));
        properties.put(AdvClickEvent.paramKey2, CommonUtils.toSafeString(adPosition));
        properties.put(AdvClickEvent.paramKey3, CommonUtils.toSafeString(adType));
        AnsAgent.trackCustomEvent(AdvClickEvent.eventId, tracker, properties);
    }
}
