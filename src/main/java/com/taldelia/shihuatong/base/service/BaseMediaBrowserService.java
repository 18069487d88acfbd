/*
 * Base media browser service that saves its application context in onCreate and uses it to give
 * the analytics SDK a map of device properties built by AnsLogUtils from permissions.
 */
package com.taldelia.shihuatong.base.service;

import android.content.Context;

import com.milalin.lib.ans.android.BaseAnsMediaBrowserService;
import com.taldelia.shihuatong.statistic.AnsLogUtils;

import java.util.Map;

public abstract class BaseMediaBrowserService extends BaseAnsMediaBrowserService {

    protected Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
    }

    //Ans SDK
    @Override
    public Map<String, String> getTrackDeviceInfoProperties() {
        return AnsLogUtils.buildPermissionMap(mContext);
    }

}
