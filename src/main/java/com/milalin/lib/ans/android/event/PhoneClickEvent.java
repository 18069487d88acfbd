/*
 * Sends a phone-icon click event with login status, phone number and author name under keys
 * suffixed 001 to 003.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * phone_click		电话点击
 */
public interface PhoneClickEvent {
    String eventId = "101109000600005";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";

    /**
     * 点击电话图标
     * @param tracker 在哪里处理事件
     * @param loginStatus	是否登录
     * @param phoneNumber	电话号
     * @param authorName 作者名称
     */
    static void trackPhoneClick(IPageTracker tracker, String loginStatus, String phoneNumber, String authorName) {
        // The phone number is required. Login status and author name may be empty.
        if (tracker == null || CommonUtils.isEmpty(phoneNumber)) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        // Key 001 holds the login status, not the number, and the argument order matches the key
        // order.
        properties.put(PhoneClickEvent.paramKey1, CommonUtils.toSafeString(loginStatus));
        properties.put(PhoneClickEvent.paramKey2, CommonUtils.toSafeString(phoneNumber));
        properties.put(PhoneClickEvent.paramKey3, CommonUtils.toSafeString(authorName));
        AnsAgent.trackCustomEvent(PhoneClickEvent.eventId, tracker, properties);
    }
}
