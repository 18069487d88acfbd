/*
 * Sends a news-list item click event with column name, list slot, article title, position name and
 * source. These go under five keys suffixed 001 to 005.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 新闻列表项点击		news_list_item_click
 */
public interface ListItemClickEvent {
    String eventId = "101109001000004";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";
    String paramKey5 = eventId + "005";

    /**
     * Slot values "1" to "4" are for callers; the method does not read them.
     */
    String value1 = "1";
    String value2 = "2";
    String value3 = "3";
    String value4 = "4";

    /**
     * 新闻列表项点击
     * @param tracker 在哪里处理事件
     * @param paramValue1       栏目名称
     * @param slotA		列表
     * @param slotB 	文章标题
     * @param slotC	推荐文章等位置名称
     * @param groupSource	来源
     */
    static void trackListItemClick(IPageTracker tracker, String paramValue1, String slotA, String slotB, String slotC, String groupSource) {
        // Only a null tracker drops the event. All five values are sent even when empty.
        if (tracker == null) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        // Keys follow the parameter order: paramValue1 (the column name, per the Javadoc), then
        // slotA, slotB, slotC and groupSource.
        properties.put(ListItemClickEvent.paramKey1, CommonUtils.toSafeString(paramValue1));
        properties.put(ListItemClickEvent.paramKey2, CommonUtils.toSafeString(slotA));
        properties.put(ListItemClickEvent.paramKey3, CommonUtils.toSafeString(slotB));
        properties.put(ListItemClickEvent.paramKey4, CommonUtils.toSafeString(slotC));
        properties.put(ListItemClickEvent.paramKey5, CommonUtils.toSafeString(groupSource));
        AnsAgent.trackCustomEvent(ListItemClickEvent.eventId, tracker, properties);
    }
}
