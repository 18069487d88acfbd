package com.milalin.lib.ans;

import com.milalin.lib.ans.utils.CommonUtils;

/**
 * AnsConfig, Store the APP configuration information
 */
public class AnsConfig {

    private String appName;
    private String appCategory;
    private String channelId;
    private String userId;
    private String deviceType;
    private String appVersion;
    private String uploadUrl;

    public String getAppName() {
        // An empty name falls back to the default from DefAnsConfig, so the getter never returns
        // an empty value.
        if (CommonUtils.isEmpty(appName)) {
            return DefAnsConfig.defaultAppName;
        }
        return CommonUtils.toSafeString(appName);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppCategory() {
        if (CommonUtils.isEmpty(appCategory)) {
            return DefAnsConfig.defaultAppCategory;
        }
        return CommonUtils.toSafeString(appCategory);
    }

    public void setAppCategory(String appCategory) {
        this.appCategory = appCategory;
    }

    /**
     * Unlike the name, category and device getters, this has no default; an unset value comes back
     * through toSafeString.
     */
    public String getChannelId() {
        return CommonUtils.toSafeString(channelId);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * No default is applied; use AnsAgent.setUserAccount to change the user id at runtime.
     */
    public String getUserId() {
        return CommonUtils.toSafeString(userId);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceType() {
        if (CommonUtils.isEmpty(deviceType)) {
            return DefAnsConfig.defaultDeviceType;
        }
        return CommonUtils.toSafeString(deviceType);
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAppVersion() {
        return CommonUtils.toSafeString(appVersion);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * The app sets no scene marker, so events carry an empty one.
     */
    public String getSceneMarker() {
        return "";
    }

    public String getPageType() {
        return DefAnsConfig.defaultPageType;
    }

    /**
     * The app hands the device id to setChannelId (AnsLogUtils.initAnalytics), so the machine
     * code is read from there.
     */
    public String getMachineCode() {
        return getChannelId();
    }

    /**
     * The app hands the VasDolly channel to setUserId, so the app channel is read from there.
     */
    public String getAppChannels() {
        return getUserId();
    }

    /**
     * Where AgentProcess stores the event upload address (SharedUtil "UPLOAD_URL").
     */
    public String getUploadUrl() {
        return CommonUtils.toSafeString(uploadUrl);
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
