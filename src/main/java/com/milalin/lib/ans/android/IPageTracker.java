/*
 * Adds the live property map, refresh and page-load hooks, and the Handler that event helpers use
 * for delayed sends.
 */
package com.milalin.lib.ans.android;

import android.os.Handler;

import java.util.Map;

public interface IPageTracker
        extends ITracker {

    Map<String, String> getTrackPageProperties();

    /**
     * 刷新页面信息，需结合 getTrackPageProperties 使用
     */
    void refreshPageInfo();

    void startUploadPageLoadEvent();

    Handler getHandler();
}
