/*
 * Sends a live-show event with the live module, the end-of-live recommendation slot, the live
 * method and the title.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * live_show		直播显示
 */
public interface LiveShowEvent {
    String eventId = "101109000700002";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    /**
     * Suffixes skip 003 and 004: paramKey3 ends in "005" and paramKey4 in "006", so the key number
     * and its suffix differ.
     */
    String paramKey3 = eventId + "005";
    String paramKey4 = eventId + "006";

    /**
     * 直播显示
     * @param tracker 在哪里处理事件
     * @param slotA		直播模块
     * @param end_recom_slot		直播结束推荐直播位置
     * @param liveMethods	直播方式
     * @param liveTitle 直播标题
     */
    static void trackLiveShow(IPageTracker tracker, String slotA, String end_recom_slot, String liveMethods, String liveTitle) {
        // The live module slotA is required. The other three values may be empty.
        if (tracker == null || CommonUtils.isEmpty(slotA)) {
            return;
        }

        // Each put maps one argument, in order, to paramKey1 through paramKey4 after toSafeString.
        Map<String, String> properties = new ArrayMap<>();
        properties.put(LiveShowEvent.paramKey1, CommonUtils.toSafeString(slotA));
        properties.put(LiveShowEvent.paramKey2, CommonUtils.toSafeString(end_recom_slot));
        properties.put(LiveShowEvent.paramKey3, CommonUtils.toSafeString(liveMethods));
        properties.put(LiveShowEvent.paramKey4, CommonUtils.toSafeString(liveTitle));
        AnsAgent.trackCustomEvent(LiveShowEvent.eventId, tracker, properties);
    }
}
