/*
 * Sends a page-load event that combines load status and total duration from PageLoadEventHelper.
 * It adds up to three one-shot slot values cached as static fields in CommonUtils.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.android.pageInfo.PageLoadEventHelper;
import com.milalin.lib.ans.utils.CommonUtils;
import com.taldelia.baselib.utils.StringUtils;

import java.util.Map;

/**
 * page_load		页面加载完成
 */
public interface PageLoadEvent {
    String eventId = "102164000100001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";
    String paramKey5 = eventId + "005";

    /**
     * 页面加载完成
     * @param tracker 在哪里处理事件
     */
    static void trackPageLoad(IPageTracker tracker) {
        if (tracker == null) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        PageLoadEventHelper helper = PageLoadEventHelper.getInstance();

        // Status and duration are always added. A missing slot leaves its key out entirely rather
        // than sending an empty value.
        properties.put(PageLoadEvent.paramKey1, CommonUtils.toSafeString(helper.getLoadStatus()));

        // Each cached slot is consumed: it is added only when non-empty and then set to null, so a
        // later page load does not resend it. An empty but non-null cache is neither sent nor
        // reset.
        if (!StringUtils.isEmpty(CommonUtils.cacheSlotA)) {
            properties.put(PageLoadEvent.paramKey2, CommonUtils.cacheSlotA);
            CommonUtils.cacheSlotA = null;
        }
        if (!StringUtils.isEmpty(CommonUtils.cacheSlotB)) {
            properties.put(PageLoadEvent.paramKey3, CommonUtils.cacheSlotB);
            CommonUtils.cacheSlotB = null;
        }

        properties.put(PageLoadEvent.paramKey4, CommonUtils.toSafeString(helper.takeTotalDuration()));

        if (!StringUtils.isEmpty(CommonUtils.cacheSlotC)) {
            properties.put(PageLoadEvent.paramKey5, CommonUtils.cacheSlotC);
            CommonUtils.cacheSlotC = null;
        }
        AnsAgent.trackCustomEvent(PageLoadEvent.eventId, tracker, properties);
    }
}
