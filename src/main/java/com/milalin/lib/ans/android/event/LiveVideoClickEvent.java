/*
 * Sends a live-video click event through AnsAgent, with the column name and the article title as
 * its two properties.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 *直播视频点击		live_video_click
 */
public interface LiveVideoClickEvent {
    String eventId = "102164000700004";
    /**
     * Keys end in "001" for the column name and "002" for the title.
     */
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";

    /**
     * 直播视频点击
     *
     * @param tracker  在哪里处理事件
     * @param paramValue1 栏目名称
     * @param paramValue2 文章标题
     */
    static void trackLiveVideoClick(IPageTracker tracker, String paramValue1, String paramValue2) {
        // The column name is required. An empty title is still sent.
        if (tracker == null || CommonUtils.isEmpty(paramValue1)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(LiveVideoClickEvent.paramKey1, CommonUtils.toSafeString(paramValue1));
        properties.put(LiveVideoClickEvent.paramKey2, CommonUtils.toSafeString(paramValue2));
        AnsAgent.trackCustomEvent(LiveVideoClickEvent.eventId, tracker, properties);
    }
}
