/*
 * Sends a button-click event with id, name, value, ratio and type under five keys, suffixed 001 to
 * 005 on eventId.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * button_click		按钮点击
 */
public interface ButtonClickEvent {
    String eventId = "102164000700001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";
    String paramKey5 = eventId + "005";

    /**
     * trackButtonClick never reads these constants; callers pass them in as field values
     * themselves.
     */
    String value1 = "0";
    String value2 = "1";

    /**
     * 按钮点击
     *
     * @param tracker     在哪里处理事件
     * @param button_id   按钮id
     * @param buttonName  按钮名称
     * @param buttonValue 按钮值
     * @param buttonRatio 按钮比例
     * @param buttonType  按钮类型
     */
    static void trackButtonClick(IPageTracker tracker, String button_id, String buttonName, String buttonValue, String buttonRatio, String buttonType) {
        // Only the button id is required. Name, value, ratio and type may be empty and are still
        // sent.
        if (tracker == null || CommonUtils.isEmpty(button_id)) {
            return;
        }

        // Puts follow the parameter order, but ArrayMap orders entries by key hash, so iteration
        // order is not the put order.
        Map<String, String> properties = new ArrayMap<>();
        properties.put(ButtonClickEvent.paramKey1, CommonUtils.toSafeString(button_id));
        properties.put(ButtonClickEvent.paramKey2, CommonUtils.toSafeString(buttonName));
        properties.put(ButtonClickEvent.paramKey3, CommonUtils.toSafeString(buttonValue));
        properties.put(ButtonClickEvent.paramKey4, CommonUtils.toSafeString(buttonRatio));
        properties.put(ButtonClickEvent.paramKey5, CommonUtils.toSafeString(buttonType));
        AnsAgent.trackCustomEvent(ButtonClickEvent.eventId, tracker, properties);
    }
}
