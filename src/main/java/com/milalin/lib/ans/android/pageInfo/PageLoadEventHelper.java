/*
 * Holds per-level load status, request URL and referer for nested pages, plus a stopwatch for time
 * spent on a page, in one lazily created instance. putLoadInfo writes all three values for a level
 * and, as in PageInfoHelper, drops deeper levels from each map. getLoadStatus, getFirstUrl and
 * getFirstReferer read the maps back; startTiming and stopTiming add up elapsed time that
 * takeTotalDuration returns and resets.
 */
package com.milalin.lib.ans.android.pageInfo;

import android.util.ArrayMap;

import com.milalin.lib.ans.utils.CommonUtils;
import com.milalin.lib.ans.utils.ExceptionUtil;

import java.util.Map;

/**
 * 页面加载事件所需的辅助信息：
 * 包括1.完成加载事件 2.停留时长事件
 */
public class PageLoadEventHelper {
    // 1.页面加载状态 加载状态(1成功，0失败)，String
    private final Map<String, String> statusMap = new ArrayMap<>();

    // 2.页面请求地址，String
    private final Map<String, String> urlMap = new ArrayMap<>();

    // 3.页面请求来源 请求来源，当前页面的上一页的URL，String
    private final Map<String, String> refererMap = new ArrayMap<>();

    // 5.计时器
    private long startTime = 0;
    /**
     * timing makes repeated starts or stops no-ops; totalDuration sums every completed start/stop
     * interval until takeTotalDuration reads it.
     */
    private boolean timing = false;
    private long totalDuration = 0;

    // 构造器
    private PageLoadEventHelper() {
    }

    // PageLoadEventHelper实例
    // 静态内部类的方式实现单例的创建
    private static class Holder {
        private static final PageLoadEventHelper instance = new PageLoadEventHelper();
    }

    // 实例
    public static PageLoadEventHelper getInstance() {
        return Holder.instance;
    }


    /**
     * Unlike PageInfoHelper.putPageInfo there is no "0" check: level "0" is stored, and removing
     * levels 1 to 5 afterwards leaves it as the only entry.
     */
    public void putLoadInfo(String pageLevel, String loadStatus, String loadUrl, String loadReferer) {
        putStatus(pageLevel, loadStatus);
        putUrl(pageLevel, loadUrl);
        putReferer(pageLevel, loadReferer);
    }


    /**
     * 1.加载状态，根据目前存在的层级，随时更新，只要有1个加载失败，状态就为失败
     */
    public String getLoadStatus() {
        //如果存在有一个失败的，则返回0
        for (int i = 1; i <= statusMap.size(); i++) {
            // Checks keys "1" up to the entry count, which covers every level when they were
            // stored as 1, 2, 3 in order. Any "0" among them gives "0"; an empty map or any other
            // values give "1".
            String status = statusMap.get(String.valueOf(i));
            if ("0".equals(status)) {
                return "0";
            }
        }
        return "1";
    }

    private void putStatus(String pageLevel, String status) {
        statusMap.put(pageLevel, status);
        //清除大于本层级的数据
        removeLaterEntries(pageLevel, statusMap);
    }

    /**
     * 2.请求地址，取第一个非空的请求
     */
    public String getFirstUrl() {
        // Returns the first non-empty URL among keys "1" up to the entry count, else "".
        for (int i = 1; i <= urlMap.size(); i++) {
            String value = urlMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putUrl(String pageLevel, String loadUrl) {
        urlMap.put(pageLevel, loadUrl);
        removeLaterEntries(pageLevel, urlMap);
    }

    /**
     * 3.请求来源
     */
    public String getFirstReferer() {
        // Same scan as getFirstUrl, over refererMap.
        for (int i = 1; i <= refererMap.size(); i++) {
            String value = refererMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putReferer(String pageLevel, String loadReferer) {
        refererMap.put(pageLevel, loadReferer);
        removeLaterEntries(pageLevel, refererMap);
    }

    /**
     * 5.停留时长
     */
    public String takeTotalDuration() {
        // Reads and zeroes the sum together, so each interval is reported once; a timing still
        // running is not included until stopTiming. Example: start 1000, stop 1600, start 2000,
        // stop 2500 returns 1100 and leaves 0.
        String value = CommonUtils.valueToString(Long.valueOf(totalDuration));
        totalDuration = 0;
        return value;
    }

    public void startTiming() {
        // A second start while running is ignored, so the first start time is kept.
        if (timing) return;
        timing = true;
        startTime = CommonUtils.getCurrentTime();
    }

    public void stopTiming() {
        if (!timing) return;
        timing = false;
        // Example: started at 1000 and stopped at 1600 adds 600, in whatever unit
        // CommonUtils.getCurrentTime returns.
        long duration = CommonUtils.getCurrentTime() - startTime;
        totalDuration += duration;
    }

    // 如果已经存在本层级的，则删除此层级以后的层级；同一层级信息，采用的是覆盖的方式
    private void removeLaterEntries(String pageNumber, Map<String, String> map) {
        if (null == map || map.size() == 0) { // 边界判断
            return;
        }

        try {
            int currentLevel = Integer.parseInt(pageNumber);
            // Removes keys above the given level: "1" removes "2" to "5"; a non-numeric level
            // throws in parseInt and removes nothing.
            for (int i = ++currentLevel; i <= 5; i++) {
                String level = String.valueOf(i);
                if (map.containsKey(level)) {
                    map.remove(level);
                }
            }
        } catch (Throwable e) {
            ExceptionUtil.handleException(e);
        }
    }
}
