package com.milalin.lib.ans;

/**
 * 定义默认配置
 */

public interface DefAnsConfig {

    // 默认页面类型ID
    String defaultPageType = "100";
    // 默认appName
    String defaultAppName = "exampleClient";
    // 默认app类型
    String defaultAppCategory = "app";
    // 默认手机类型
    String defaultDeviceType = "phone";
    // 默认pad类型
    String padDeviceType = "pad";
}
