/*
 * Sends a column-click event with the column id, name and type under eventId-derived keys 001 to
 * 003.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * column_click		栏目点击
 */
public interface ColumnClickEvent {
    String eventId = "102164000700002";
    /**
     * Keys are string concatenations fixed once as interface constants; for example, paramKey1 is
     * "102164000700002001".
     */
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";

    /**
     * 栏目点击
     * @param tracker     在哪里处理事件
     * @param column_id   栏目id
     * @param column_name 栏目名称
     * @param column_type 栏目类型
     */
    static void trackColumnClick(IPageTracker tracker, String column_id, String column_name, String column_type) {
        // The column id is required. Name and type may be empty and still pass through
        // toSafeString.
        if (tracker == null || CommonUtils.isEmpty(column_id)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(ColumnClickEvent.paramKey1, CommonUtils.toSafeString(column_id));
        properties.put(ColumnClickEvent.paramKey2, CommonUtils.toSafeString(column_name));
        properties.put(ColumnClickEvent.paramKey3, CommonUtils.toSafeString(column_type));
        AnsAgent.trackCustomEvent(ColumnClickEvent.eventId, tracker, properties);
    }
}
