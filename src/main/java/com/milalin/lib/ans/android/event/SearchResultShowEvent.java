/*
 * Records that search results were shown as a custom analytics event. trackSearchResultShow puts
 * status, typed text, result count and current tab under four keys derived from the event id and
 * hands the map to AnsAgent.trackCustomEvent.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 搜索结果展示事件
 */
public interface SearchResultShowEvent {
    String eventId = "101109000700003";

    String paramKey1 = "101109000700003001"; //状态
    String paramKey2 = "101109000700003002"; //icon后面的键盘搜索内容
    String paramKey3 = "101109000700003003"; //搜索结果数量
    String paramKey4 = "101109000700003004"; //当前Tab

    /**
     * @param statusParam         状态
     * @param searchTextParam     icon后面的键盘搜索内容
     * @param searchResultNumParam 搜索结果数量
     * @param currentTabParam     当前Tab页
     */
    static void trackSearchResultShow(IPageTracker pageTracker, String statusParam,
                                      String searchTextParam, String searchResultNumParam, String currentTabParam) {
        // Only a null tracker suppresses the event; empty values are still recorded.
        if (pageTracker == null) {
            return;
        }
        Map<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put(paramKey1, CommonUtils.toSafeString(statusParam));
        paramsMap.put(paramKey2, CommonUtils.toSafeString(searchTextParam));
        // The result count is taken as a string, so callers convert numbers before the call.
        paramsMap.put(paramKey3, CommonUtils.toSafeString(searchResultNumParam));
        paramsMap.put(paramKey4, CommonUtils.toSafeString(currentTabParam));
        AnsAgent.trackCustomEvent(eventId, pageTracker, paramsMap);
    }
}
