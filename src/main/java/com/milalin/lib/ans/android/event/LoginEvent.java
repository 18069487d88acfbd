/*
 * Sends a login event with method, status, mobile number and user name under four keys suffixed
 * 001 to 004.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * login		登录事件
 */
public interface LoginEvent {
    String eventId = "102164000500001";
    String paramKey1 = eventId + "001";
    String paramKey2 = eventId + "002";
    String paramKey3 = eventId + "003";
    String paramKey4 = eventId + "004";

    // 登录方式
    String value1 = "一键登录";
    /**
     * Method labels for one-tap, SMS code, WeChat and password, meant for the loginType argument.
     */
    String value2 = "短信验证码";
    String value3 = "微信";
    String value4 = "密码";

    // 登录状态
    String value5 = "登录成功";
    /**
     * Status labels for success, failure and not logged in, meant for loginStatus. trackLogin
     * reads neither these nor the method labels.
     */
    String value6 = "登录失败";
    String value7 = "未登录";

    /**
     * 登录事件
     * @param tracker 在哪里处理事件
     * @param loginType    登录方式
     * @param loginStatus 登录状态
     * @param mobile 手机号
     * @param username 用户名
     */
    static void trackLogin(IPageTracker tracker, String loginType, String loginStatus, String mobile, String username) {
        // Only a null tracker drops the event. Every field is sent even when empty.
        if (tracker == null) {
            return;
        }

        Map<String, String> properties = new ArrayMap<>();
        properties.put(LoginEvent.paramKey1, CommonUtils.toSafeString(loginType));
        properties.put(LoginEvent.paramKey2, CommonUtils.toSafeString(loginStatus));
        properties.put(LoginEvent.paramKey3, CommonUtils.toSafeString(mobile));
        properties.put(LoginEvent.paramKey4, CommonUtils.toSafeString(username));
        AnsAgent.trackCustomEvent(LoginEvent.eventId, tracker, properties);
    }
}
