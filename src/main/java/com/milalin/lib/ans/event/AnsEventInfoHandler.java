/*
 * Assembles the nested parameter map for one event. buildParams adds scene, version and user
 * values read from shared preferences, then the caller's page properties, then the stored page
 * type, a device-info map from buildDeviceInfo and an event-info map from buildEventInfo. Stored
 * values that are missing become empty strings. The order of puts decides which value wins when
 * two share a key.
 */
package com.milalin.lib.ans.event;

import android.os.Build;
import android.util.ArrayMap;
import android.util.DisplayMetrics;

import com.milalin.lib.ans.utils.AnsUtil;
import com.milalin.lib.ans.utils.CommonUtils;
import com.milalin.lib.ans.utils.ExceptionUtil;
import com.milalin.lib.ans.utils.SharedUtil;

import java.util.Map;

/**
 * <pre>
 * Purpose
 * Builds the parameter map of an event from page properties,
 * device information and event information.
 */
final public class AnsEventInfoHandler {

    public static Map<String, Object> buildParams(String eventCode, Map<String, String> pageProperties, Map<String, String> devicePropertyMap, Map<String, String> eventPropertyMap) {
        Map<String, Object> mapParams = new ArrayMap<>();
        // These three values are put before the page properties, so a page property with the same
        // key replaces them.
        mapParams.put(AnsBasicKey.SCENE_MARKER, SharedUtil.getString(AnsUtil.getAppContext(), "SCENE_MARKER", ""));
        mapParams.put(AnsBasicKey.CLIENT_VERSION, SharedUtil.getString(AnsUtil.getAppContext(), "CLIENT_VERSION", ""));
        mapParams.put(AnsBasicKey.USER_ID, SharedUtil.getString(AnsUtil.getAppContext(), "USER_ID", ""));

        if ((pageProperties != null) && (pageProperties.size() > 0)) {
            // This writes into the caller's map, so the caller also sees REFERER_TYPE set to 100
            // when REFERER is judged empty.
            if (CommonUtils.isEmpty(pageProperties.get(AnsBasicKey.REFERER))) {
                pageProperties.put(AnsBasicKey.REFERER_TYPE, "100");
            }
            mapParams.putAll(pageProperties);   // 将页面属性追加进来
        }

        // This is put after the page properties, so the stored page type replaces any pageType the
        // caller passed.
        mapParams.put(AnsBasicKey.PAGE_TYPE, SharedUtil.getString(AnsUtil.getAppContext(), "PAGE_TYPE", ""));
        mapParams.put(AnsBasicKey.DEVICE_INFO, buildDeviceInfo(devicePropertyMap)); // DeviceInfo结点；
        mapParams.put(AnsBasicKey.EVENT_INFO, buildEventInfo(eventCode, eventPropertyMap));  // EventInfo结点；

        return mapParams;
    }

    /**
     * 构建设备信息
     *
     * @param devicePropertyMap 设备属性
     */
    private static Map<String, String> buildDeviceInfo(Map<String, String> devicePropertyMap) {
        Map<String, String> mapDeviceInfo = new ArrayMap<>();
        // 设备本地时间；
        mapDeviceInfo.put(AnsBasicKey.LOCAL_TIME, String.valueOf(CommonUtils.getCurrentTime()));
        // 设备品牌；
        mapDeviceInfo.put(AnsBasicKey.BRAND, Build.MANUFACTURER);
        // 品牌型号；
        mapDeviceInfo.put(AnsBasicKey.BRAND_MODEL, Build.MODEL);
        // 设备唯一识别码；
        mapDeviceInfo.put(AnsBasicKey.MACHINE_CODE, SharedUtil.getString(AnsUtil.getAppContext(), "MACHINE_CODE", ""));
        // APP渠道；
        mapDeviceInfo.put(AnsBasicKey.APP_CHANNELS, SharedUtil.getString(AnsUtil.getAppContext(), "APP_CHANNELS", ""));
        // 语言；
        mapDeviceInfo.put(AnsBasicKey.LANGUAGE, CommonUtils.getLanguage(AnsUtil.getAppContext()));
        // 网络类型；
        mapDeviceInfo.put(AnsBasicKey.NETWORK_TYPE, CommonUtils.getNetworkTypeName(AnsUtil.getAppContext()));
        // 手机系统；
        mapDeviceInfo.put(AnsBasicKey.OPERATING_SYSTEM, "android");
        // 手机系统版本；
        mapDeviceInfo.put(AnsBasicKey.OPERATING_SYSTEM_VERSION, Build.VERSION.RELEASE);

        DisplayMetrics dm = CommonUtils.getScreenMetrics(AnsUtil.getAppContext());
        // When no metrics are returned, both screen-size entries are left out.
        if (dm != null) {
            // 手机屏高度；
            mapDeviceInfo.put(AnsBasicKey.CLIENT_SCREEN_HEIGHT, String.valueOf(dm.heightPixels));

            // 手机屏宽度；
            mapDeviceInfo.put(AnsBasicKey.CLIENT_SCREEN_WIDTH, String.valueOf(dm.widthPixels));
        }
        // 设备类型；
        mapDeviceInfo.put(AnsBasicKey.DEVICE_TYPE, SharedUtil.getString(AnsUtil.getAppContext(), "DEVICE_TYPE", ""));

        if ((devicePropertyMap != null) && devicePropertyMap.size() > 0) {   // 将设备属性追加进来
            // The caller's device properties are applied last and replace built-in entries with
            // the same key, such as localTime or brand.
            mapDeviceInfo.putAll(devicePropertyMap);
        }

        return mapDeviceInfo;
    }

    /**
     * 构建EventInfo结点
     *
     * @param eventCode       事件编码
     * @param propertyMapData eventInfo下的propertyMap属性集合
     */
    private static Map<String, Object> buildEventInfo(String eventCode, Map<String, String> propertyMapData) {
        Map<String, Object> mapEventInfo = new ArrayMap<>();
        try {
            // 主编号，3位；
            mapEventInfo.put(AnsBasicKey.MAIN_CODE, eventCode.substring(0, 3));
            // 产品编号，3位；
            mapEventInfo.put(AnsBasicKey.PRODUCT_CODE, eventCode.substring(3, 6));
            // 功能编号，4位；
            mapEventInfo.put(AnsBasicKey.FUNCTION_CODE, eventCode.substring(6, 10));
            // 事件编号；
            mapEventInfo.put(AnsBasicKey.EVENT_CODE, eventCode);
        } catch (Throwable throwable) {
            // A null or short code lands here, and entries put before the failure remain: a
            // 5-character code keeps only mainCode, and eventCode itself is never added.
            ExceptionUtil.handleException(throwable);
        }

        // propertyMap is left out when the caller passes null or an empty map; otherwise the
        // caller's map object itself is stored, not a copy.
        if ((propertyMapData != null) && propertyMapData.size() > 0) {
            // properties属性；
            mapEventInfo.put(AnsBasicKey.PROPERTY_MAP, propertyMapData);
        }

        return mapEventInfo;
    }
}
