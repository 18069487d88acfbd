/*
 * Holds the string keys and string values used in the event parameter maps, grouped as screen and
 * permission fields, result nodes, global keys, numeric and boolean values, user fields, page
 * fields and device fields. Each constant's value is the literal key or value written into the
 * maps, so renaming a value changes the emitted data.
 */
package com.milalin.lib.ans.event;

/**
 * <pre>
 * Purpose
 * Keyword dictionary information.
 */
public interface AnsBasicKey {

    // 屏幕、设备类型及权限的键值
    String CLIENT_SCREEN_HEIGHT = "clientScreenHeight"; // 手机屏幕高度
    /**
     * The handler stores screen width and height as pixel counts in the device-info map, and only
     * when screen metrics are available.
     */
    String CLIENT_SCREEN_WIDTH = "clientScreenWidth";   // 手机屏幕宽度
    String DEVICE_TYPE = "deviceType";  // 设备类型
    String AUTHORITY_LOCATION = "authorityLocation";    // 定位权限
    String AUTHORITY_PHOTO = "authorityPhoto";  // 照片权限
    String AUTHORITY_CAMERA = "authorityCamera";    // 相机权限
    String AUTHORITY_SMS = "authoritySms";  // 短信权限
    String AUTHORITY_PRICE = "authorityPrice";  // 价格消息通知权限
    String AUTHORITY_NEWS = "authorityNews";    // 资讯消息通知权限
    String AUTHORITY_COMMENT = "authorityComment";
    String AUTHORITY_PUSH = "authorityPush";    // 推送通知权限
    String AUTHORITY_MIKE = "authorityMike";    // 麦克风权限
    String AUTHORITY_VISITOR = "authorityVisitor";

    // 返回结果的键值名称
    String EVENT_INFO = "eventInfo";        // 事件信息
    String MAIN_CODE = "mainCode";          // 主编号
    String PRODUCT_CODE = "productCode";
    String FUNCTION_CODE = "functionCode";
    String EVENT_CODE = "eventCode";
    String PROPERTY_MAP = "propertyMap";

    // Global键值
    String KEY_PREVIOUS_PAGE_ID = "key_previousPageId";    // 上一页面ID
    String KEY_PREVIOUS_PAGE_TYPE = "key_previousPageType";    // 传递页面类型
    String KEY_TRACK_PAGE_PROPERTIES_JSON = "key_trackPagePropertiesJson"; // 页面类型属性
    String KEY_COLUMN_NAME = "key_columnName";    // 页面栏目名称

    // 整数常量
    String VALUE_ZERO = "0";
    String VALUE_ONE = "1";
    String VALUE_TWO = "2";
    /**
     * SCENE_MARKER is a key name, not a number; the handler fills it from the stored scene marker.
     */
    String SCENE_MARKER = "sceneMarker";
    String VALUE_THREE = "3";
    String VALUE_FOUR = "4";
    String VALUE_FIVE = "5";

    // 布尔常量
    String VALUE_TRUE = "true";
    String VALUE_FALSE = "false";

    // 用户信息
    String CLIENT_VERSION = "clientVersion";
    String USER_ID = "userId";

    // 页面属性
    String CHANNEL_ID = "channelId";
    String OBJECT_ID = "objectId";
    String REFERER = "referer"; // 上一页面
    /**
     * The handler sets REFERER_TYPE to "100" when the page properties have an empty REFERER.
     */
    String REFERER_TYPE = "refererType";
    String SOURCE_TYPE = "sourceType";
    String PAGE_ID = "pageId";
    String PAGE_NAME = "pageName";
    String PAGE_STATUS = "pageStatus";
    String TYPE = "type";
    String URL = "url";
    String PAGE_TYPE = "pageType";
    String COLUMN_ID = "columnId";
    String AUTHORITY = "authority";

    // 设备信息
    String DEVICE_INFO = "deviceInfo";      // 设备信息
    String LOCAL_TIME = "localTime";        // 本地时间
    String BRAND = "brand";     // 设备品牌
    String BRAND_MODEL = "brandModel";  // 品牌型号
    String MACHINE_CODE = "machineCode";    // 设备唯一识别码
    String APP_CHANNELS = "appChannels";    // APP渠道
    String LANGUAGE = "language";   // 语言
    String NETWORK_TYPE = "networkType";    // 网络类型
    String OPERATING_SYSTEM = "operatingSystem";    // 手机系统
    String OPERATING_SYSTEM_VERSION = "operatingSystemVersion"; // 手机系统版本
}
