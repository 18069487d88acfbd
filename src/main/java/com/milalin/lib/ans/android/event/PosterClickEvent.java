/*
 * Reports an ad-slot click as a custom analytics event: trackPosterClick puts the click position
 * and ad name into a map under two keys and passes it, with the event id and page tracker, to
 * AnsAgent.trackCustomEvent.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 广告位点击事件
 */
public interface PosterClickEvent {
    String eventId = "102164000700005";

    /**
     * Each parameter key is the event id followed by a three-digit suffix.
     */
    String firstParamKey = "102164000700005001";  //广告点击位置
    String secondParamKey = "102164000700005002";  //点击广告名称

    /**
     * @param firstParam  广告点击位置
     * @param secondParam 点击广告名称
     */
    static void trackPosterClick(IPageTracker originPageTracker, String firstParam, String secondParam) {
        // Nothing is sent unless there is a tracker and CommonUtils.isEmpty reports both values as
        // non-empty.
        if (originPageTracker == null || CommonUtils.isEmpty(firstParam) || CommonUtils.isEmpty(secondParam)) {
            return;
        }
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put(firstParamKey, CommonUtils.toSafeString(firstParam));
        paramsMap.put(secondParamKey, CommonUtils.toSafeString(secondParam));
        AnsAgent.trackCustomEvent(eventId, originPageTracker, paramsMap);
    }
}
