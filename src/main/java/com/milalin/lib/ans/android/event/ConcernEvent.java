/*
 * Sends a follow event for articles or prices. It carries keyword, business id, business type,
 * operation, author and mobile number under six keys suffixed 001 to 006.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

public interface ConcernEvent {
    String eventId = "102164000900001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";
    String paramKey5 = eventId + "005";
    String paramKey6 = eventId + "006";

    /**
     * Labels for the two follow kinds, article follow and price follow, for callers to pass as a
     * field. trackConcern itself never reads them.
     */
    String value1 = "文章关注";
    String value2 = "价格关注";

    /**
     * 价格关注/文章关注
     * @param tracker 在哪里处理事件
     * @param keyword 关键词
     * @param businessID 业务ID
     * @param businessType 业务类型
     * @param operate 用户操作
     * @param author 作者
     * @param mobile 手机号
     */
    static void trackConcern(IPageTracker tracker, String keyword, String businessID, String businessType, String operate, String author, String mobile) {
        // Only the keyword is required. Every other field, including the mobile number, is sent
        // even when empty.
        if (tracker == null || CommonUtils.isEmpty(keyword)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(ConcernEvent.paramKey1, CommonUtils.toSafeString(keyword));
        properties.put(ConcernEvent.paramKey2, CommonUtils.toSafeString(businessID));
        properties.put(ConcernEvent.paramKey3, CommonUtils.toSafeString(businessType));
        properties.put(ConcernEvent.paramKey4, CommonUtils.toSafeString(operate));
        properties.put(ConcernEvent.paramKey5, CommonUtils.toSafeString(author));
        properties.put(ConcernEvent.paramKey6, CommonUtils.toSafeString(mobile));
        AnsAgent.trackCustomEvent(ConcernEvent.eventId, tracker, properties);
    }
}
