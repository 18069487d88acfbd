/*
 * Sends a play event with play form, content id, video title and screen orientation under four
 * keys suffixed 001 to 004.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * play		播放事件
 */
public interface PlayEvent {
    String eventId = "102164000600001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";

    // 播放方式：列表页播放/详情页播放
    String value1 = "列表页播放";
    /**
     * value1 is list-page playback and value2 detail-page playback; trackPlay does not read these
     * playType labels.
     */
    String value2 = "详情页播放";

    /**
     * 播放事件
     * @param tracker 在哪里处理事件
     * @param playType    播放形式
     * @param contentId 文章id/直播id/视频ID
     * @param videoTitle 视频标题
     * @param screen 横屏/竖屏
     */
    static void trackPlay(IPageTracker tracker, String playType, String contentId, String videoTitle, String screen) {
        // Only a null tracker drops the event. All four fields are sent even when empty.
        if (tracker == null) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(PlayEvent.paramKey1, CommonUtils.toSafeString(playType));
        properties.put(PlayEvent.paramKey2, CommonUtils.toSafeString(contentId));
        properties.put(PlayEvent.paramKey3, CommonUtils.toSafeString(videoTitle));
        properties.put(PlayEvent.paramKey4, CommonUtils.toSafeString(screen));
        AnsAgent.trackCustomEvent(PlayEvent.eventId, tracker, properties);
    }
}
