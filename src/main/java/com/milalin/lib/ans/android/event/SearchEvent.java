/*
 * Records a search action as a custom analytics event. trackSearch maps the search mode, typed
 * text, status and current tab onto four keys and passes them to AnsAgent.trackCustomEvent. The
 * string constants below are the values callers pass for the mode, status and tab arguments.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;

/**
 * 点击搜索事件
 */
public interface SearchEvent {
    String eventId = "102164000200001";

    String paramKey1 = "102164000200001001";  //搜索方式
    String paramKey2 = "102164000200001002";  //icon后面的键盘搜索内容
    String paramKey3 = "102164000200001003";  //状态
    String paramKey4 = "102164000200001004";  //当前tab

    //搜索方式
    String textSearchType = "文字搜索";
    String voiceSearchType = "语音搜索";
    //状态
    String globalSearchType = "全局搜索";
    String productSearchType = "产品搜索";
    String newsSearchType = "资讯搜索";
    //当前tab
    String comprehensiveTab = "综合";
    String articleTab = "文章";
    String priceTab = "价格";
    String productTab = "产品";

    /**
     * 搜索事件
     *
     * @param searchType   搜索方式
     * @param searchTextParam 键盘搜索内容
     */
    static void trackSearch(IPageTracker originPageTracker, String searchType, String searchTextParam,
                            String statusParam, String currentTabParam) {

        // Only the tracker, the search mode and the typed text are required; status and tab may be
        // empty and are still sent under paramKey3 and paramKey4.
        if (originPageTracker == null || CommonUtils.isEmpty(searchType) || CommonUtils.isEmpty(searchTextParam)) {
            return;
        }
        //参数赋值
        Map<String, String> paramsMap = new ArrayMap<>();
        // Values pass through CommonUtils.toSafeString before going into the map.
        paramsMap.put(paramKey1, CommonUtils.toSafeString(searchType));
        paramsMap.put(paramKey2, CommonUtils.toSafeString(searchTextParam));
        paramsMap.put(paramKey3, CommonUtils.toSafeString(statusParam));
        paramsMap.put(paramKey4, CommonUtils.toSafeString(currentTabParam));
        AnsAgent.trackCustomEvent(eventId, originPageTracker, paramsMap);
    }
}
