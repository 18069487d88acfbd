package com.milalin.lib.ans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.android.event.AdvClickEvent;
import com.milalin.lib.ans.android.event.AdvShowEvent;
import com.milalin.lib.ans.android.event.AppStartEvent;
import com.milalin.lib.ans.android.event.BannerClickEvent;
import com.milalin.lib.ans.android.event.BlockShowEvent;
import com.milalin.lib.ans.android.event.ButtonClickEvent;
import com.milalin.lib.ans.android.event.ColumnClickEvent;
import com.milalin.lib.ans.android.event.ConcernEvent;
import com.milalin.lib.ans.android.event.FilterEvent;
import com.milalin.lib.ans.android.event.ListItemClickEvent;
import com.milalin.lib.ans.android.event.LiveShowEvent;
import com.milalin.lib.ans.android.event.LiveVideoClickEvent;
import com.milalin.lib.ans.android.event.LoginEvent;
import com.milalin.lib.ans.android.event.LongClickEvent;
import com.milalin.lib.ans.android.event.PageLoadEvent;
import com.milalin.lib.ans.android.event.PhoneClickEvent;
import com.milalin.lib.ans.android.event.PlayEvent;
import com.milalin.lib.ans.android.event.PosterClickEvent;
import com.milalin.lib.ans.android.event.ScanCodeEvent;
import com.milalin.lib.ans.android.event.SearchEvent;
import com.milalin.lib.ans.android.event.SearchResultClickEvent;
import com.milalin.lib.ans.android.event.SearchResultShowEvent;
import com.milalin.lib.ans.android.event.ShareEvent;
import com.milalin.lib.ans.database.TableAllInfo;
import com.milalin.lib.ans.process.AgentProcess;
import com.milalin.lib.ans.utils.AThreadPool;
import com.milalin.lib.ans.utils.AnsUtil;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * AnsAgent, Send an event from android to the server
 */

public class AnsAgent {

    /**
     * 网络状态
     */
    public interface AnsNetworkType {
        /**
         * Zero means no network; any other unlisted value such as 1 or 3 is simply passed on to
         * AgentProcess.setNetworkType unchanged.
         */
        int networkNone = 0;
        // 2g网络
        int network2G = 2;
        // 4g网络
        int network4G = 4;
        /**
         * Sits outside the 0–4 range so it can never clash with a generation number such as 2 or
         * 4.
         */
        int networkUnknown = 0xFF;
    }

    /**
     * 初始化统计功能
     *
     * @param ctx the context
     */
    public static void init(Context ctx, AnsConfig config) {
        // Must run before any track call, because every other method here goes through the same
        // AgentProcess singleton that start configures.
        AgentProcess.getInstance().start(ctx, config);
    }


    /**
     * 通用事件统计
     *
     * @param eventName 自定义事件的名称ID
     * @param tracker   PageInfo
     * @param extplus   自定义属性
     */
    public static void trackCustomEvent(String eventName, IPageTracker tracker, Map<String, String> extplus) {
        // Page properties come from the tracker here, whereas trackCustomEventWithParams takes
        // them as plain maps.
        AgentProcess.getInstance().reportEvent(eventName, tracker, extplus);
    }

    /**
     * 通用事件统计
     *
     * @param eventName   自定义事件的名称ID
     * @param eventInfo   事件自定义属性
     * @param pageInfo    页面自定义属性
     * @param sourcePage  referer上一个页面属性
     */
    public static void trackCustomEventWithParams(String eventName, Map<String, String> eventInfo, Map<String, String> pageInfo, Map<String, String> sourcePage) {
        // Callers that have no IPageTracker use this form; each of the three maps is forwarded
        // exactly as given.
        AgentProcess.getInstance().sendEvent(eventName, eventInfo, pageInfo, sourcePage);
    }

    /**
     * 将所有的统计数据立即上传到服务器
     */
    public static void flushEvents() {
        // Sends whatever is cached now, without waiting for the count threshold or the timer
        // interval.
        AgentProcess.getInstance().flushUpload();
    }

    /**
     * 暂停新统计项的记录
     */
    public static void pauseTracking() {
        // Pausing is done by clearing the stored page info, so events sent while paused carry no
        // page context.
        AgentProcess.getInstance().cleanStoredInfo();
    }

    /**
     * 恢复新统计项的记录
     */
    public static void resumeTracking() {
        // Resuming rebuilds the page info that pauseTracking cleared; call it before the next
        // tracked event.
        AgentProcess.getInstance().refreshPageInfo();
    }

    /**
     * 将SDK需要统计的用户ID设为 userAccount
     *
     * @param userAccount 对应用户的用户帐户
     */
    public static void setUserAccount(String userAccount) {
        // Only the user id held by AgentProcess is updated; the userId in the AnsConfig passed to
        // init is left as it was.
        AgentProcess.getInstance().setUserId(userAccount);
    }


    /**
     * 通过intent启动指定的activity
     *
     * @param ctx   当前上下文
     * @param cls   要启动的activity
     * @param param 要传递给启动的activity的参数
     * @param type  来源类型
     */
    public static void startTrackedActivity(@NonNull Context ctx, @NonNull Class<?> cls, Bundle param, String type) {
        // Despite @NonNull, a null context is treated as a no-op rather than an error.
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx, cls);
        // A fresh Bundle is created so the "sourceType" extra is always present on the started
        // Intent.
        if (param == null) {
            param = new Bundle();
        }
        // A null type is passed through toSafeString first so no null value is written into the
        // Bundle.
        String safeType = CommonUtils.toSafeString(type);
        // BaseAnsActivity.onCreate reads this same key back as the referer source type, so the two
        // spellings must stay in step.
        param.putString("sourceType", safeType);
        intent.putExtras(param);
        // When ctx is not an Activity, Android usually requires FLAG_ACTIVITY_NEW_TASK on the
        // Intent, so it is added in that case.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * 设置Session的过期时间间隔
     *
     * @param interval 过期时间
     */
    public static void setSessionTimeout(long interval) {
        // Stored through setUserIntervalTime; the unit is whatever AgentProcess expects for that
        // value.
        AgentProcess.getInstance().setUserIntervalTime(interval);
    }

    /**
     * 获取待发送的Event数量.
     *
     * @return 待发送的Event数量
     */
    public static long getPendingEventCount() {
        // Blocks the calling thread until the pool has run the task, so avoid calling this from
        // the main thread. The cast assumes the value returned is a Long.
        return (Long) AThreadPool.executeBlocking(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The rows still in the local queue are the events not yet uploaded.
                Context context = AnsUtil.getAppContext();
                return context == null ? 0L : TableAllInfo.getInstance(context).getCount();
            }
        });
    }

    /**
     * 设置上报Event的数量，达到这个数量后，开始上报所有的Event
     *
     * @param count 要设置的上报Event缓冲大小
     */
    public static void setUploadInterval(long count) {
        // A count, not a time: an upload starts once the queue holds more events than this.
        AgentProcess.getInstance().setUserEventCount(count);
    }


    /**
     * 设置实时上报时间间隔
     * 即当Event数量无法达到阀值时，也要每隔一段时间上传一次
     *
     * @param interval 实时上报数据的时间间隔
     */
    public static void setRetryInterval(long interval) {
        // Stored through setUserIntervalTime, the timer the upload policy waits on, in seconds.
        AgentProcess.getInstance().setUserIntervalTime(interval);
    }

    /**
     * 设置上传网络类型.
     *
     * @param type 类型
     */
    public static void setNetworkType(int type) {
        // Pass one of the AnsNetworkType constants.
        AgentProcess.getInstance().setNetworkType(type);
    }

    /**
     * 广告展示.
     *
     * @param tracker 页面
     * @param id      广告id
     * @param name    广告名称
     */
    public static void trackAdvShow(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name) {
        AdvShowEvent.trackAdvShow(tracker, id, name);
    }

    /**
     * 广告点击.
     *
     * @param tracker  页面
     * @param id       广告id
     * @param position 广告位置
     * @param name     广告名称
     */
    public static void trackAdvClick(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String position, @NonNull String name) {
        AdvClickEvent.trackAdvClick(tracker, id, position, name);
    }

    /**
     * 启动APP.
     *
     * @param tracker 页面
     */
    public static void trackAppStart(@NonNull IPageTracker tracker) {
        AppStartEvent.trackAppStart(tracker);
    }

    /**
     * 按钮点击.
     *
     * @param tracker 页面
     * @param id      按钮id
     * @param name    按钮名称
     */
    public static void trackSimpleButtonClick(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name) {
        // Uses empty category and deeplinks, with sort "0".
        trackButtonClick(tracker, id, name, "", "", "0");
    }

    /**
     * 按钮点击.
     *
     * @param tracker   页面
     * @param id        按钮id
     * @param name      按钮名称
     * @param category  按钮分类
     * @param deeplinks 深度链接
     */
    public static void trackTypedButtonClick(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name, @NonNull String category, @NonNull String deeplinks) {
        // Sort defaults to "0", the same value the simple form uses.
        trackButtonClick(tracker, id, name, category, deeplinks, "0");
    }

    /**
     * 按钮点击.
     *
     * @param tracker   页面
     * @param id        按钮id
     * @param name      按钮名称
     * @param category  按钮分类
     * @param deeplinks 深度链接
     * @param sort      按钮序号
     */
    public static void trackButtonClick(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name, @NonNull String category, @NonNull String deeplinks, @NonNull String sort) {
        ButtonClickEvent.trackButtonClick(tracker, id, name, category, deeplinks, sort);
    }

    /**
     * 栏目点击.
     *
     * @param tracker 页面
     * @param id      栏目id
     * @param name    栏目名称
     * @param columnId     对应内容的栏目id
     */
    public static void trackColumnClick(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name, @NonNull String columnId) {
        ColumnClickEvent.trackColumnClick(tracker, id, name, columnId);
    }

    /**
     * 筛选事件.
     *
     * @param tracker      页面
     * @param sourceType   来源类型
     * @param filterfields 筛选字段
     */
    public static void trackFilter(@NonNull IPageTracker tracker, @NonNull String sourceType, @NonNull String filterfields) {
        FilterEvent.trackFilter(tracker, sourceType, filterfields);
    }

    /**
     * 直播展示.
     *
     * @param tracker     页面
     * @param id          直播id
     * @param name        直播名称
     * @param type        类型
     * @param liveStatus  直播状态
     */
    public static void trackLiveShow(@NonNull IPageTracker tracker, @NonNull String id, @NonNull String name, @NonNull String type, @NonNull String liveStatus) {
        LiveShowEvent.trackLiveShow(tracker, id, name, type, liveStatus);
    }

    /**
     * 登录事件.
     * @param tracker 页面
     * @param loginType 登录类型
     * @param loginMode 登录方式
     * @param loginResult 登录结果
     * @param failReason 失败原因
     */
    public static void trackLogin(@NonNull IPageTracker tracker, @NonNull String loginType, @NonNull String loginMode, @NonNull String loginResult, @NonNull String failReason) {
        LoginEvent.trackLogin(tracker, loginType, loginMode, loginResult, failReason);
    }

    /**
     * 页面加载事件
     * @param tracker 页面
     */
    public static void trackPageLoad(@NonNull IPageTracker tracker) {
        PageLoadEvent.trackPageLoad(tracker);
    }

    /**
     * 播放事件.
     * @param tracker 页面
     * @param mediaId 播放id
     * @param mediaTitle 标题
     * @param contentType 内容类型
     * @param mediaType 媒体类型
     */
    public static void trackPlay(@NonNull IPageTracker tracker, @NonNull String mediaId, @NonNull String mediaTitle, @NonNull String contentType, @NonNull String mediaType) {
        PlayEvent.trackPlay(tracker, mediaId, mediaTitle, contentType , mediaType);
    }

    /**
     * 扫码事件.
     * @param tracker 页面
     * @param code 二维码
     * @param codeType 二维码类型
     * @param codeFunc 二维码功能
     * @param codeOprate 点击二维码操作
     * @param type 栏目
     * @param sort 位置
     */
    public static void trackScanCode(@NonNull IPageTracker tracker, @NonNull String code, @NonNull String codeType, @NonNull String codeFunc, @NonNull String codeOprate, @NonNull String type, @NonNull String sort) {
        ScanCodeEvent.trackScanCode(tracker, code, codeType, codeFunc , codeOprate, type, sort);
    }

    /**
     * 搜索事件.
     *
     * @param tracker 页面
     */
    public static void trackSearch(@NonNull IPageTracker tracker, @NonNull String key, @NonNull String keyType) {
        // innerType and formerPage are sent as empty strings.
        trackSearchEvent(tracker, key, keyType, "","");
    }

    /**
     * 搜索事件.
     *
     * @param tracker 页面
     */
    public static void trackTextSearch(@NonNull IPageTracker tracker, @NonNull String key, @NonNull String innerType, @NonNull String formerPage) {
        // keyType is fixed to the text-search label, so callers cannot override it.
        trackSearchEvent(tracker, key, "文字搜索", innerType,formerPage);
    }

    /**
     * 搜索事件.
     *
     * @param tracker 页面
     */
    public static void trackSearchEvent(@NonNull IPageTracker tracker, @NonNull String key, @NonNull String keyType , @NonNull String innerType , @NonNull String formerPage) {
        SearchEvent.trackSearch(tracker, key, keyType , innerType , formerPage);
    }

    /**
     * 分享事件.
     *
     * @param tracker   页面
     * @param shareId   分享id
     * @param shareName 分享标题
     * @param shareType 分享类型
     * @param shareWay  分享方式
     */
    public static void trackShare(@NonNull IPageTracker tracker, @NonNull String shareId, @NonNull String shareName, @NonNull String shareType, @NonNull String shareWay, @NonNull String isSuccess) {
        // shareSource and chineseName are passed as null here, not as empty strings; ShareEvent
        // has to accept both. Callers pass the article id, title, link, share type ("链接分享") and
        // platform ("微信好友"); each goes to the ShareEvent parameter of that meaning.
        ShareEvent.trackShare(tracker, shareWay, shareId, shareType, shareName, isSuccess,null,null);
    }

    /**
     * Same as trackShare, but it also sends the share source and a display name.
     */
    public static void trackShareFull(@NonNull IPageTracker tracker, @NonNull String shareId, @NonNull String shareName, @NonNull String shareType, @NonNull String shareWay, @NonNull String isSuccess, @NonNull String shareSource, @NonNull String chineseName) {
        ShareEvent.trackShare(tracker, shareWay, shareId, shareType, shareName, isSuccess,shareSource,chineseName);
    }

    /**
     * 展现搜索结果事件.
     *
     * @param tracker 页面
     */
    public static void trackSearchResultShow(@NonNull IPageTracker tracker, @NonNull String searchKey, @NonNull String searchType , @NonNull String searchPortion , @NonNull String searchTitle) {
        SearchResultShowEvent.trackSearchResultShow(tracker, searchKey, searchType, searchPortion, searchTitle);
    }

    /**
     * 搜索结果点击事件.
     *
     * @param tracker 页面
     */
    public static void trackSearchResultClick(@NonNull IPageTracker tracker, @NonNull String searchKey, @NonNull String searchType , @NonNull String searchPortion , @NonNull String searchTitle) {
        SearchResultClickEvent.trackSearchResultClick(tracker, searchKey, searchType, searchPortion, searchTitle);
    }

    /**
     * 直播视频点击事件.
     *
     * @param tracker 页面
     */
    public static void trackLiveVideoClick(@NonNull IPageTracker tracker, @NonNull String liveVideoTitle, @NonNull String liveVideoId) {
        LiveVideoClickEvent.trackLiveVideoClick(tracker, liveVideoTitle, liveVideoId);
    }

    /**
     * 模块的视野事件.
     *
     * @param tracker 页面
     * @param blockId 模块id
     */
    public static void trackBlockShow(@NonNull IPageTracker tracker, @NonNull String blockId) {
        BlockShowEvent.trackBlockShow(tracker, blockId);
    }

    /**
     * 通用元素的的长按事件.
     *
     * @param tracker 页面
     * @param type 对象类型
     * @param action_item 动作项
     */
    public static void trackLongClick(@NonNull IPageTracker tracker, @NonNull String type, @NonNull String action_item) {
        LongClickEvent.trackLongClick(tracker, type, action_item);
    }

    /**
     * 列表项点击事件.
     *
     * @param tracker 页面
     */
    public static void trackListItemClick(@NonNull IPageTracker tracker,
                                          @NonNull String loginType,
                                          @NonNull String loginId,
                                          @NonNull String robotTag,
                                          @NonNull String status,
                                          @NonNull String labelList) {
        ListItemClickEvent.trackListItemClick(
                tracker,
                loginType,
                loginId,
                robotTag,
                status,
                labelList);
    }


    /**
     * 电话事件.
     *
     * @param tracker 页面
     */
    public static void trackPhoneClick(@NonNull IPageTracker tracker,
                                          @NonNull String status,
                                          @NonNull String loginId,
                                          @NonNull String robotTag) {
        PhoneClickEvent.trackPhoneClick(
                tracker,
                status,
                loginId,
                robotTag);
    }



    /**
     * Banner点击事件.
     *
     * @param tracker 页面
     */
    public static void trackBannerClick(@NonNull IPageTracker tracker,
                                          @NonNull String portion,
                                          @NonNull String imageName,
                                          @NonNull String linkUrl) {
        BannerClickEvent.trackBannerClick(
                tracker,
                portion,
                imageName,
                linkUrl);
    }

    /**
     * 关注事件.
     *
     * @param tracker 页面
     */
    public static void trackConcern(@NonNull IPageTracker tracker,
                                          @NonNull String type,
                                          @NonNull String id,
                                          @NonNull String chineseName) {
        // Only type, id and name are filled in; the three extra fields are sent empty.
        ConcernEvent.trackConcern(
                tracker,
                type,
                id,
                chineseName,
                "", "", "");
    }

    /**
     * 关注事件.
     *
     * @param tracker 页面
     */
    public static void trackConcernWithExtra(@NonNull IPageTracker tracker,
                                          @NonNull String type,
                                          @NonNull String portion,
                                          @NonNull String joinGroup,
                                          @NonNull String joinType) {
        // In this form id and chineseName are left empty and the three group fields are filled
        // instead.
        ConcernEvent.trackConcern(
                tracker,
                type,
                "",
                "",
                portion,
                joinGroup,
                joinType);
    }

    /**
     * 点击海报事件.
     *
     * @param tracker 页面
     */
    public static void trackPosterClick(@NonNull IPageTracker tracker,
                                          @NonNull String position,
                                          @NonNull String imageName) {
        PosterClickEvent.trackPosterClick(
                tracker,
                position,
                imageName);
    }

    /**
     * 关注事件 on content; the four values fill ConcernEvent's first four keys in order.
     */
    public static void onContentEvent(@NonNull IPageTracker tracker, @NonNull String type, @NonNull String keyword, @NonNull String businessId, @NonNull String name) {
        ConcernEvent.trackConcern(tracker, type, keyword, businessId, name, "", "");
    }
}
