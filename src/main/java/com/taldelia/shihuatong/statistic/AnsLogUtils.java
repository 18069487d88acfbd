/*
 * Sets up the AnsAgent analytics SDK and reports permission grants as strings. initAnalytics fills
 * an AnsConfig from the device id, the VasDolly channel, a server system property and a fixed
 * device type. It then initialises AnsAgent and sets the stored user id as the account.
 * buildPermissionMap returns "1" or "0" for each of six permission keys.
 */
package com.taldelia.shihuatong.statistic;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.app.NotificationManagerCompat;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.AnsConfig;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.shihuatong.InitApplication;
import com.taldelia.shihuatong.utils.KvUtils;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description 埋点统计工具类
 */

public final class AnsLogUtils {

    /**
     * 埋点统计初始化
     */
    public static void initAnalytics(Application application) {
        AnsConfig config = new AnsConfig();
        config.setChannelId(DeviceId.getInstance().getDeviceId());
        //通过腾讯动态渠道获取渠道号
        config.setUserId(ChannelReaderUtil.getChannel(application));
        // The one server setting (InitApplication) takes the upload too: it goes through HttpURLConnection, not OkHttp.
        String server = System.getProperty(InitApplication.SERVER_PROPERTY);
        // When the property is unset or empty, the built-in address is used. Otherwise a property
        // value S becomes S followed by "/stats.htm".
        config.setUploadUrl(TextUtils.isEmpty(server) ? "https://stats.analytics.example/stats.htm" : server + "/stats.htm");
        config.setDeviceType("phone");
        AnsAgent.init(application, config);
        //设置用户帐户 - 账号
        String userName = String.valueOf(KvUtils.getLong(application, "SP_USER_ID"));
        AnsAgent.setUserAccount(userName);
    }

    /**
     * 获取各项权限的开启状态
     */
    public static Map<String, String> buildPermissionMap(Context context) {
        String[] locPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] locPermissions3 = new String[]{Manifest.permission.CAMERA};
        Map<String, String> map = new ArrayMap<>();
        // All six keys are always present. authorityLocation, authorityMike and authorityNews are
        // fixed at "0" whatever the grants are.
        map.put("authorityLocation", "0");
        String authorityPhoto = "0";
        // EasyPermissions.hasPermissions is true only when every listed permission is granted, so
        // authorityPhoto needs both storage read and storage write.
        if (EasyPermissions.hasPermissions(context, locPermissions)) {
            authorityPhoto = "1";
        }
        map.put("authorityPhoto", authorityPhoto);
        String authorityCamera = "0";
        if (EasyPermissions.hasPermissions(context, locPermissions3)) {
            authorityCamera = "1";
        }
        map.put("authorityCamera", authorityCamera);
        String authorityPush = "0";
        // authorityPush is "1" when the app's notifications are enabled in system settings,
        // checked through NotificationManagerCompat.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            authorityPush = "1";
        }
        map.put("authorityPush", authorityPush);
        map.put("authorityMike", "0");
        map.put("authorityNews", "0");
        return map;
    }

}
