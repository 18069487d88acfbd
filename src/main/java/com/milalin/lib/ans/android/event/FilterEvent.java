/*
 * Sends a filter event with a category and a name, and defers the send by 500 ms when the tracker
 * has a Handler.
 */
package com.milalin.lib.ans.android.event;

import android.os.Handler;
import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * filter		筛选
 */
public interface FilterEvent {
    String eventId = "102164000800001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";

    /**
     * Category labels for industry, time, type and product, meant for the conCode argument; this
     * method does not read them.
     */
    String value1 = "行业";
    String value2 = "时间";
    String value3 = "类型";
    String value4 = "产品";

    /**
     * 筛选
     * @param tracker 在哪里处理事件
     * @param conCode 分类
     * @param name    名称
     */
    static void trackFilter(final IPageTracker tracker, final String conCode, final String name) {
        if (tracker == null) {
            return;
        }

        // Built before posting, so the delayed Runnable sends exactly these values. Both fields
        // may be empty.
        final Map<String, String> properties = new ArrayMap<>();
        properties.put(FilterEvent.paramKey1, CommonUtils.toSafeString(conCode));
        properties.put(FilterEvent.paramKey2, CommonUtils.toSafeString(name));
        Handler handler = tracker.getHandler();
        // Without a Handler, the event goes out at once on the calling thread.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnsAgent.trackCustomEvent(FilterEvent.eventId, tracker, properties);
                }
            }, 500L);
        } else {
            AnsAgent.trackCustomEvent(FilterEvent.eventId, tracker, properties);
        }
    }
}
