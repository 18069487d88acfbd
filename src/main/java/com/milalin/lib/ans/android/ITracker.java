/*
 * Package-private set of page-description getters. IPageTracker extends it, and the base services
 * fill most getters with constant defaults while leaving getTrackDeviceInfoProperties to
 * subclasses.
 */
package com.milalin.lib.ans.android;

import androidx.fragment.app.Fragment;

import java.util.Map;

interface ITracker {

    /**
     * 获取自定义字段
     *
     * @return 自定义字段
     */
    Map<String, String> getTrackDeviceInfoProperties();

    String getAuthority();

    String getPageId();

    String getPageType();

    String getPageName();

    String getChannelId();

    String getObjectId();

    String getUrl();

    String getColumnId();

    String getPageLevel();

    String getSourceType();

    String getPageStatus();

    Fragment getChildFragment();
}
