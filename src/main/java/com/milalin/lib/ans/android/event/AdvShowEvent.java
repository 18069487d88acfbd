/*
 * Sends an ad-show custom event with the ad id and ad text through AnsAgent.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * adv_show		广告显示
 */
public interface AdvShowEvent {
    String eventId = "101109000700001";
    /**
     * Keys use the suffixes "003" and "004"; this event starts at 003, not 001.
     */
    String paramKey1 = eventId + "003";
    String paramKey2 = eventId + "004";

    /**
     * 广告显示
     * @param tracker 在哪里处理事件
     * @param adID	广告id
     * @param adText 广告文字
     */
    static void trackAdvShow(IPageTracker tracker, String adID, String adText) {
        // Both the id and the text are required. Missing either drops the event with no report.
        if (tracker == null || CommonUtils.isEmpty(adID) || CommonUtils.isEmpty(adText)) {
            return;
        }

        // A fresh map is built on each call, so separate calls never share properties.
        Map<String, String> properties = new ArrayMap<>();
        properties.put(AdvShowEvent.paramKey1, CommonUtils.toSafeString(adID));
        properties.put(AdvShowEvent.paramKey2, CommonUtils.toSafeString(adText));
        AnsAgent.trackCustomEvent(AdvShowEvent.eventId, tracker, properties);
    }
}
