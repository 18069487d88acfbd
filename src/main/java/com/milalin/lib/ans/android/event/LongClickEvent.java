/*
 * Sends a long-press event with its type and name under keys suffixed 001 and 002.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * long_click		长按
 */
public interface LongClickEvent {
    String eventId = "101109001000003";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";

    /**
     * 长按
     * @param tracker 在哪里处理事件
     * @param longClickType	长按类型
     * @param longClickName 长按名称
     */
    static void trackLongClick(IPageTracker tracker, String longClickType, String longClickName) {
        // The long-press type is required. The name may be empty and is still sent.
        if (tracker == null || CommonUtils.isEmpty(longClickType)) {
            return;
        }

        // A fresh ArrayMap is built on each call and handed to AnsAgent; this method keeps no
        // reference to it.
        Map<String, String> properties = new ArrayMap<>();
        properties.put(LongClickEvent.paramKey1, CommonUtils.toSafeString(longClickType));
        properties.put(LongClickEvent.paramKey2, CommonUtils.toSafeString(longClickName));
        AnsAgent.trackCustomEvent(LongClickEvent.eventId, tracker, properties);
    }
}
