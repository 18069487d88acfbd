/*
 * Records a share action as a custom analytics event. trackShare fills a map with share type,
 * platform, article id, title and a fixed share-stage code, adds user id and name only when
 * present, and passes the map with the event id and page tracker to AnsAgent.trackCustomEvent. The
 * constants below are the values callers pass for share type and platform.
 */
package com.milalin.lib.ans.android.event;

import android.util.ArrayMap;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.utils.CommonUtils;
import com.taldelia.baselib.utils.StringUtils;

import java.util.Map;

/**
 * 点击分享事件
 */
public interface ShareEvent {
    String eventId = "102164000400001";

    String paramKey1 = "102164000400001001";  //分享类型
    String paramKey2 = "102164000400001002";  //分享平台
    String paramKey3 = "102164000400001003";  //转发文章id
    String paramKey4 = "102164000400001004";  //文章标题
    String paramKey5 = "102164000400001005";  //分享阶段
    String paramKey6 = "102164000400001006";  //userId  不传
    String paramKey7 = "102164000400001007";  //userName  不传

    /**
     * Share-type values passed as shareType.
     */
    String screenshotShareType = "截图分享";
    String linkShareType = "链接分享";
    String imageShareType = "图片分享";
    //分享图片渠道
    String titleImageShareType = "标题图片分享";
    String bodyImageShareType = "正文图片分享";

    /**
     * Platform values passed as sharePlatform.
     */
    String wechatFriendShareType = "微信好友";
    String momentsShareType = "朋友圈";
    String qqFriendShareType = "QQ好友";
    String weiboShareType = "新浪微博";
    String dingtalkShareType = "钉钉";
    String enterpriseWechatShareType = "企业微信";
    String systemShareType = "系统分享";

    /**
     * Sent as the share-stage value on every call; callers cannot supply another.
     */
    String shareCode = "2024464";//分享阶段

    /**
     * @param shareType       分享类型
     * @param sharePlatform   分享平台
     * @param articleId       转发文章id
     * @param sourceId        信息源id
     * @param articleTitle    文章标题
     * @param userId          用户id
     * @param userName        用户昵称
     */
    static void trackShare(IPageTracker originPageTracker, String shareType, String articleId, String sourceId,
                           String articleTitle, String sharePlatform, String userId, String userName) {
        // A null tracker stops the call before any map is built.
        if (originPageTracker == null) {
            return;
        }
        Map<String, String> paramsMap = new ArrayMap<>();
        // Each put pairs a key with the value named in the key comments above.
        paramsMap.put(paramKey1, CommonUtils.toSafeString(shareType));
        // sharePlatform comes sixth in the signature, after articleTitle, so call sites must pass
        // it after the title.
        paramsMap.put(paramKey2, CommonUtils.toSafeString(sharePlatform));
        paramsMap.put(paramKey3, CommonUtils.toSafeString(articleId));
        paramsMap.put(paramKey4, CommonUtils.toSafeString(articleTitle));
        paramsMap.put(paramKey5, CommonUtils.toSafeString(shareCode));
        // userId and userName are added only when StringUtils.isEmpty reports a value, so these
        // two keys can be absent; unlike the other values they go into the map as given, not
        // through toSafeString.
        if (!StringUtils.isEmpty(userId)) {
            paramsMap.put(paramKey6, userId);
        }
        if (!StringUtils.isEmpty(userName)) {
            paramsMap.put(paramKey7, userName);
        }

        AnsAgent.trackCustomEvent(eventId, originPageTracker, paramsMap);
    }
}
