/*
 * Records a click on a search result as a custom analytics event. trackSearchResultClick puts
 * status, typed text, click position and title under four keys derived from the event id and
 * passes the map, with the page tracker, to AnsAgent.trackCustomEvent.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 搜索结果点击事件
 */
public interface SearchResultClickEvent {
    String eventId = "101109001000002";

    String paramKey1 = "101109001000002001"; //状态
    String paramKey2 = "101109001000002002"; //icon后面的键盘搜索内容
    String paramKey3 = "101109001000002003"; //资讯文章搜索结果点击位置
    String paramKey4 = "101109001000002004"; //标题名称

    /**
     * @param statusParam          状态
     * @param searchTextParam      icon后面的键盘搜索内容
     * @param articleLocationParam 资讯文章搜索结果点击位置
     * @param titleNameParam       标题名称
     */
    static void trackSearchResultClick(IPageTracker pageTracker, String statusParam,
                                       String searchTextParam, String articleLocationParam, String titleNameParam) {
        // Only a missing tracker stops the event; every other argument may be empty and is still
        // sent under its key.
        if (pageTracker == null) {
            return;
        }
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put(paramKey1, CommonUtils.toSafeString(statusParam));
        paramsMap.put(paramKey2, CommonUtils.toSafeString(searchTextParam));
        paramsMap.put(paramKey3, CommonUtils.toSafeString(articleLocationParam));
        paramsMap.put(paramKey4, CommonUtils.toSafeString(titleNameParam));
        AnsAgent.trackCustomEvent(eventId, pageTracker, paramsMap);
    }
}
