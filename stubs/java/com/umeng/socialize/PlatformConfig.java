/* Stand-in for Umeng share (com.umeng.socialize): per-platform app keys, as set at start-up. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<SHARE_MEDIA, Platform> CONFIGS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        Platform platform = getPlatform(SHARE_MEDIA.WEIXIN);
        platform.appId = appId;
        // Only WEIXIN is set; Umeng also sets WEIXIN_CIRCLE here.
        platform.appkey = appSecret;
    }

    /** Never null: a platform that was not configured has null keys. */
    public static synchronized Platform getPlatform(SHARE_MEDIA media) {
        Platform platform = CONFIGS.get(media);
        if (platform == null) {
            platform = new Platform();
            CONFIGS.put(media, platform);
        }
        return platform;
    }

    public static class Platform {
        public String appId;
        public String appkey;

        public String getAppid() {
            return appId;
        }
    }
}
