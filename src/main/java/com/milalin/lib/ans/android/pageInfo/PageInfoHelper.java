/*
 * Keeps one shared record of page-tracking fields for up to five nested page levels, plus three
 * single referer strings. putPageInfo stores one value per field under the level keys "1" to "5",
 * and each put drops any deeper levels so the maps describe only the current path. toMap reads
 * everything back: most fields take the first non-empty value from level 1 upward, while page id,
 * page name and type join all levels with ":". setRefererInfo and resetReferer manage the referer
 * strings, clearMaps empties level data, and fromJson parses JSON into the same key set without
 * touching stored state.
 */
package com.milalin.lib.ans.android.pageInfo;

import android.util.ArrayMap;

import com.milalin.lib.ans.utils.CommonUtils;
import com.milalin.lib.ans.utils.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点所需的上一个页面信息
 */
public class PageInfoHelper {
    // 以下变量的键：1～5，表示页面层级；值：表示埋点里所需的字段值。支持：不同的层级，单独取非空值；也支持：各个层级的值用“:”拼接。

    // 栏目Id
    private final Map<String, String> channelIdMap = new ArrayMap<>();
    // 频道Id的英文名称
    private final Map<String, String> columnIdMap = new ArrayMap<>();
    // 权限标识
    private final Map<String, String> authorityMap = new ArrayMap<>();
    // type-id 类型-信息id
    private final Map<String, String> objectIdMap = new ArrayMap<>();

    //refererType 分类, 来源页面的parentId类型
    private String referer;
    /**
     * Unlike the maps, these three are single values, not keyed by level.
     */
    private String refererType;
    //来源页面的parentId
    private String sourceType;
    //来源页面的id
    private final Map<String, String> sourceIdMap = new ArrayMap<>();
    // 当前页面Id
    private final Map<String, String> pageIdMap = new ArrayMap<>();
    // 页面名称的英文
    private final Map<String, String> pageNameMap = new ArrayMap<>();
    // 显示位置类型
    private final Map<String, String> typeMap = new ArrayMap<>();
    // 基本的链接
    private final Map<String, String> urlMap = new ArrayMap<>();
    // 页面状态
    private final Map<String, String> pageStatusMap = new ArrayMap<>();

    // 构造器
    private PageInfoHelper() {
        // Start as empty strings so the getters have a value before setRefererInfo is first
        // called.
        referer = "";
        refererType = "";
        sourceType = "";
    }

    // 静态内部类的方式实现单例的创建
    private static class Holder {
        /**
         * The holder class is initialized only on the first getInstance call and class
         * initialization runs once, so a single instance is created lazily.
         */
        private static final PageInfoHelper instance = new PageInfoHelper();
    }

    // PageInfoHelper实例
    public static PageInfoHelper getInstance() {
        return Holder.instance;
    }


    //toMap
    public Map<String, String> toMap() {
        // Builds a new HashMap on every call, so changing the result does not affect the stored
        // data; sourceId is not part of it and is read through getSourceId.
        Map<String, String> map = new HashMap<>();
        map.put("channelId", getChannelId());
        map.put("objectId", getObjectId());
        map.put("referer", getReferer());
        map.put("refererType", getRefererType());
        map.put("sourceType", getSourceType());
        map.put("pageId", getPageId());
        map.put("pageName", getPageName());
        map.put("type", getType());
        map.put("url", getUrl());
        map.put("pageStatus", getPageStatus());
        map.put("columnId", getColumnId());
        map.put("authority", getAuthority());
        return map;
    }

    /**
     * Parses only; the helper's own state is unchanged. Malformed text makes the JSONObject
     * constructor throw, and getString throws for a missing key, so on failure the map holds just
     * the keys put before that point, possibly none.
     */
    public Map<String, String> fromJson(String jsonData) {
        Map<String, String> jsonMap = new HashMap<>();
        try {
            JSONObject json = new JSONObject(jsonData);
            jsonMap.put("channelId", CommonUtils.toSafeString(json.getString("channelId")));
            jsonMap.put("objectId", CommonUtils.toSafeString(json.getString("objectId")));
            jsonMap.put("referer", CommonUtils.toSafeString(json.getString("referer")));
            jsonMap.put("refererType", CommonUtils.toSafeString(json.getString("refererType")));
            jsonMap.put("sourceType", CommonUtils.toSafeString(json.getString("sourceType")));
            jsonMap.put("pageId", CommonUtils.toSafeString(json.getString("pageId")));
            jsonMap.put("pageName", CommonUtils.toSafeString(json.getString("pageName")));
            jsonMap.put("type", CommonUtils.toSafeString(json.getString("type")));
            jsonMap.put("url", CommonUtils.toSafeString(json.getString("url")));
            jsonMap.put("pageStatus", CommonUtils.toSafeString(json.getString("pageStatus")));
            jsonMap.put("columnId", CommonUtils.toSafeString(json.getString("columnId")));
            jsonMap.put("authority", CommonUtils.toSafeString(json.getString("authority")));
        } catch (Throwable e) {
            // The error is handed to ExceptionUtil instead of being thrown from here, and the
            // method still returns jsonMap.
            ExceptionUtil.handleException(e);
        }
        return jsonMap;
    }

    /**
     * 一次性设置完页面信息数据
     */
    public void putPageInfo(String pageLevel, String channelId, String objectId, String pageId, String pageName,
                            String type, String url, String sourceId, String pageStatus, String columnId, String authority) {
        // Level "0" records nothing; any other level string goes to all ten maps. Example: with
        // levels 1, 2 and 3 stored, a call for "2" overwrites level 2 in every map and drops level
        // 3.
        if ("0".equals(pageLevel)) return;
        putChannelId(pageLevel, channelId);
        putObjectId(pageLevel, objectId);
        putPageId(pageLevel, pageId);
        putPageName(pageLevel, pageName);
        putType(pageLevel, type);
        putUrl(pageLevel, url);
        putSourceId(pageLevel, sourceId);
        putPageStatus(pageLevel, pageStatus);
        putColumnId(pageLevel, columnId);
        putAuthority(pageLevel, authority);
    }


    /**
     * 重置数据
     */
    public void clearMaps() {
        // Empties the channel, object, source, page id, page name, type and url maps; the referer
        // strings are reset separately by resetReferer.
        channelIdMap.clear();
        objectIdMap.clear();
        sourceIdMap.clear();
        pageIdMap.clear();
        pageNameMap.clear();
        typeMap.clear();
        urlMap.clear();
    }

    /**
     * 设置上个页面信息
     */
    public void setRefererInfo(String referer, String refererType, String sourceType) {
        // Each call replaces all three referer values at once.
        setReferer(referer);
        setRefererType(refererType);
        setSourceType(sourceType);
    }

    /**
     * 重置 设置上个页面信息
     */
    public void resetReferer() {
        setReferer("");
        setRefererType("");
        setSourceType("");
    }

    //***************************************** 获取各个具体字段的值
    // 关键说明：各个层级的值使用“:”拼接在一起；支持1～5层

    /**
     * 获取栏目Id
     */
    private String getChannelId() {
        // Scans levels 1 to 5 and returns the first non-empty value, so the shallowest level that
        // has one wins. Example: level 1 empty, level 2 "abc", level 3 "xyz" gives "abc"; with no
        // value the result is "".
        for (int i = 1; i <= 5; i++) {
            String value = channelIdMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putChannelId(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        channelIdMap.put(pageLevel, value);
        // Writing a level and then dropping deeper ones keeps each map a prefix of the current
        // page path; without it, values from a previously visited deeper page would stay and be
        // read back.
        removeLaterEntries(pageLevel, channelIdMap);
    }

    /**
     * 获取objectId
     */
    private String getObjectId() {
        // Same first-non-empty scan as getChannelId, over objectIdMap.
        for (int i = 1; i <= 5; i++) {
            String value = objectIdMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putObjectId(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        objectIdMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, objectIdMap);
    }

    private String getReferer() {
        // Referer and refererType are read through CommonUtils.toSafeString and, unlike
        // sourceType, have no "0" default.
        return CommonUtils.toSafeString(referer);
    }

    private void setReferer(String referer) {
        this.referer = referer;
    }

    private String getRefererType() {
        return CommonUtils.toSafeString(refererType);
    }

    private void setRefererType(String refererType) {
        this.refererType = refererType;
    }

    private String getSourceType() {
        // 为空的情况，默认传”0”
        if (CommonUtils.isEmpty(sourceType)) {
            // An empty sourceType is reported as "0" rather than as an empty string.
            return "0";
        }

        return CommonUtils.toSafeString(sourceType);
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取sourceId
     */
    public String getSourceId() {
        // Like the other scans, but a stored "0" is skipped as if empty and "0" is returned when
        // no level holds another value. Example: level 1 = "0", level 2 = "57" gives "57".
        for (int i = 1; i <= 5; i++) {
            String value = sourceIdMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))&&!"0".equals(value)) {
                return value;
            }
        }
        return "0";
    }

    private void putSourceId(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        sourceIdMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, sourceIdMap);
    }

    /**
     * 获取页面层级和页面id
     */
    public String getPageId() {
        // Joins every stored level with ":", e.g. level 1 = "home" and level 2 = "detail" give
        // "home:detail".
        return joinValues(pageIdMap);
    }

    private void putPageId(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        pageIdMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, pageIdMap);
    }

    private void putPageName(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
            pageNameMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, pageNameMap);
    }
    /**
     * 获取页面层级和页面名称
     */
    private String getPageName() {
        return joinValues(pageNameMap);
    }

    /**
     * 获取页面层级和类型
     */
    public String getType() {
        return joinValues(typeMap);
    }

    private void putType(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        typeMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, typeMap);
    }

    /**
     * 获取页面层级和页面状态
     * 页面层级，仅仅取最后一个
     */
    public String getPageStatus() {
        // Joins the levels and keeps only the part after the last ":", so the deepest level
        // decides. Example: levels 1 = "1", 2 = "0" join to "1:0" and give "0". An empty map joins
        // to "", which split turns into [""], so the result is "". An empty deepest value leaves
        // "1:", whose trailing empty part split drops, so "1" is returned.
        String statuses = joinValues(pageStatusMap);
        String[] split = statuses.split(":");
        if (split != null && split.length > 0) {
            return split[split.length - 1];
        }
        return "0";
    }

    private void putPageStatus(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        pageStatusMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, pageStatusMap);
    }

    /**
     * 获取页面层级和链接
     */
    private String getUrl() {
        // First non-empty url from level 1 upward, else "".
        for (int i = 1; i <= 5; i++) {
            String value = urlMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putUrl(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        urlMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, urlMap);
    }


    /**
     * 获取 columnId
     */
    private String getColumnId() {
        // Same scan over columnIdMap; nothing in this class's shown methods removes its entries
        // except removeLaterEntries.
        for (int i = 1; i <= 5; i++) {
            String value = columnIdMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putColumnId(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        columnIdMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, columnIdMap);
    }

    /**
     * 获取 authority
     */
    private String getAuthority() {
        // Same scan over authorityMap, returning "" when every level is empty.
        for (int i = 1; i <= 5; i++) {
            String value = authorityMap.get(String.valueOf(i));
            if (!(CommonUtils.isEmpty(value))) {
                return value;
            }
        }
        return "";
    }

    private void putAuthority(String pageLevel, String value) {
        if ("0".equals(pageLevel)) return;
        authorityMap.put(pageLevel, value);
        removeLaterEntries(pageLevel, authorityMap);
    }

    //***************************************** Private Methods

    // 拼接参数
    private String joinValues(Map<String, String> map) {
        // The loop runs over levels 1 to 5, so a missing lower level does not hide higher ones. The
        // trailing ":" is then dropped.
        if (null == map || map.size() == 0) {
            // An empty map gives "" without building a buffer.
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 1; i <= 5; i++) {
            String level = String.valueOf(i);
            // Presence is checked with containsKey, not emptiness, so a level stored as "" still
            // adds an empty segment, and a null value is appended by StringBuffer as the text
            // "null".
            if (map.containsKey(level)) {
                buffer.append(map.get(level));
                buffer.append(":");
            }
        }

        int length = buffer.length();
        if (length > 0) {
            // Drops the final ":". The guard matters when the map holds only keys outside 1 to 5,
            // e.g. "6": nothing is appended, and deleteCharAt on the empty buffer would throw.
            buffer.deleteCharAt(length - 1);
        }
        return buffer.toString();
    }


    // 如果已经存在本层级的，则删除此层级以后的层级；同一层级信息，采用的是覆盖的方式
    private void removeLaterEntries(String pageNumber, Map<String, String> map) {
        if (null == map || map.size() == 0) { // 边界判断
            return;
        }

        try {
            // A non-numeric level makes parseInt throw; the entry has already been put by the
            // caller, so it stays and no deeper levels are removed.
            int currentLevel = Integer.parseInt(pageNumber);
            // Starts one above the given level: for "2" it removes keys "3" to "5"; for "5" it
            // removes nothing.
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
