/*
 * Acts as the single entry point of the behaviour-analytics library: callers get the one instance,
 * call start once, then report events and change upload settings. start records the app context,
 * then on the pool's single init thread saves the config and the privacy flag to shared storage.
 * When that task finishes, the pool is marked ready. sendEvent checks the event and page identity
 * on the caller's thread, then builds the parameter map on the secondary thread and hands it to
 * UploadManager as JSON. Most setters only schedule a write on the same single thread as the init
 * task, so they run after it in call order.
 */
package com.milalin.lib.ans.process;

import android.content.Context;

import com.milalin.lib.ans.AnsConfig;
import com.milalin.lib.ans.android.IPageTracker;
import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;
import com.milalin.lib.ans.database.TableAllInfo;
import com.milalin.lib.ans.event.AnsEventInfoHandler;
import com.milalin.lib.ans.network.UploadManager;
import com.milalin.lib.ans.utils.AThreadPool;
import com.milalin.lib.ans.utils.AnsConstants;
import com.milalin.lib.ans.utils.AnsRamControl;
import com.milalin.lib.ans.utils.AnsUtil;
import com.milalin.lib.ans.utils.CommonUtils;
import com.milalin.lib.ans.utils.ExceptionUtil;
import com.milalin.lib.ans.utils.SharedUtil;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * 应用用户行为分析库的总接口。该类不提供初始化构造函数，使用 {@link #getInstance()} 获取对象，然后调用
 * {@link #start(Context, AnsConfig)} 开启用户行为采集。
 */
public class AgentProcess {

    /**
     * Lazy holder: the instance is created when getInstance first touches this class, and JVM
     * class initialisation makes that creation happen once across threads.
     */
    private static class Holder {

        private static final AgentProcess instance = new AgentProcess();

    }

    public static AgentProcess getInstance() {
        return Holder.instance;
    }

    /**
     * Set on the first start call; later calls return at once, so a second AnsConfig is ignored
     * rather than merged.
     */
    private boolean started = false;

    private AgentProcess() {

    }

    public void start(Context context, final AnsConfig ansConfig) {
        if (started) {
            return;
        }
        started = true;

        PageInfoHelper.getInstance().resetReferer();
        // The context must be stored before the task is queued, because the task reads it back
        // through AnsUtil.getAppContext.
        AnsUtil.init(context);
        // Runs on AThreadPool's callable thread, and the task is queued only if the pool is not
        // yet ready; its completion is what marks the pool ready.
        AThreadPool.executeCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    Context appContext = AnsUtil.getAppContext();
                    if (appContext != null) {
                        // The literal key equals AnsConstants.PRIVACY_STATUS, which reportEvent
                        // and sendEvent read; until this write has happened, events are dropped,
                        // not queued.
                        SharedUtil.putValue(appContext, "PRIVACY_STATUS", true);

                        //用户配置
                        if (ansConfig != null) {
                            // Config values are saved only for a non-null config; CLIENT_VERSION
                            // comes from the installed package rather than the config, but is
                            // skipped along with it.
                            SharedUtil.putValue(appContext, "SCENE_MARKER", ansConfig.getSceneMarker());
                            SharedUtil.putValue(appContext, "CLIENT_VERSION", CommonUtils.getVersionName(appContext));
                            SharedUtil.putValue(appContext, "PAGE_TYPE", ansConfig.getPageType());
                            SharedUtil.putValue(appContext, "MACHINE_CODE", ansConfig.getMachineCode());
                            SharedUtil.putValue(appContext, "APP_CHANNELS", ansConfig.getAppChannels());
                            SharedUtil.putValue(appContext, "DEVICE_TYPE", ansConfig.getDeviceType());
                            SharedUtil.putValue(appContext, "UPLOAD_URL", ansConfig.getUploadUrl());
                        }
                    }
                } catch (Throwable t) {
                    ExceptionUtil.handleException(t);
                }
                // Returns true even after a caught error, so AThreadPool's done() marks the pool
                // ready in both cases.
                return true;
            }
        });
    }

    /**
     * 上传自定义事件
     *
     * @param strEventName 事件名称
     * @param tracker      提供页面属性和设备信息的页面
     * @param params       自定义参数
     */
    public void reportEvent(String strEventName, final IPageTracker tracker, Map<String, String> params) {

        // A blank or null name and a null tracker end the call quietly; nothing is thrown.
        if (CommonUtils.isEmpty(strEventName)) {
            return;
        }
        if (tracker == null) {
            return;
        }

        final Context context = AnsUtil.getAppContext();
        boolean privacyStatus = SharedUtil.getValue(context, AnsConstants.PRIVACY_STATUS, false);
        if (!privacyStatus) {
            return;
        }

        sendEvent(strEventName, tracker.getTrackPageProperties(),
                tracker.getTrackDeviceInfoProperties(), params);
    }

    /**
     * 上传自定义事件
     *
     * @param strEventName                     事件名称
     * @param pageTrackPropertiesMap           页面属性，须包含 pageId 和 pageName
     * @param pageTrackDeviceInfoPropertiesMap 设备信息属性
     * @param params                           自定义参数
     */
    public void sendEvent(final String strEventName, final Map<String, String> pageTrackPropertiesMap,
                          final Map<String, String> pageTrackDeviceInfoPropertiesMap, final Map<String, String> params) {
        if (CommonUtils.isEmpty(strEventName)) {
            return;
        }

        if (pageTrackPropertiesMap == null) {
            return;
        }

        // Both ids are required; a null, empty or whitespace-only value drops the event.
        final String pageId = pageTrackPropertiesMap.get("pageId");
        final String pageName = pageTrackPropertiesMap.get("pageName");

        if (CommonUtils.isEmpty(pageId) || CommonUtils.isEmpty(pageName)) {
            return;
        }

        // Each colon-separated part must be non-blank and not the text null. "home:list" passes;
        // "home:null" and "home::list" are dropped; "home:" passes, because split discards
        // trailing empty parts and leaves just ["home"].
        String str[] = pageId.split(":");
        for (int i = 0; i < str.length; i++) {
            if (CommonUtils.isEmpty(str[i]) || "null".equals(str[i])) {
                return;
            }
        }
        str = pageName.split(":");
        for (int i = 0; i < str.length; i++) {
            if (CommonUtils.isEmpty(str[i]) || "null".equals(str[i])) {
                return;
            }
        }

        final Context context = AnsUtil.getAppContext();
        boolean privacyStatus = SharedUtil.getValue(context, AnsConstants.PRIVACY_STATUS, false);
        if (!privacyStatus) {
            return;
        }

        // Before the pool is ready this task waits in the secondary buffer, which holds at most
        // 100 tasks and discards the rest.
        AThreadPool.enqueueBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The maps are captured by reference and only passed to buildParams when the
                    // task runs, so callers should not change them after the call; a null result
                    // or missing context skips the event.
                    final Map<String, Object> all = AnsEventInfoHandler.buildParams(strEventName, pageTrackPropertiesMap, pageTrackDeviceInfoPropertiesMap, params);
                    final Context context = AnsUtil.getAppContext();
                    if (context != null && all != null) {
                        final JSONObject strJSON = new JSONObject(all);
                        UploadManager.getInstance(context).addEvent(strEventName, strJSON);
                    }
                } catch (Throwable t) {
                    ExceptionUtil.handleException(t);
                }
            }
        });
    }

    /**
     * 立即发送 {@link UploadManager} 中保存的事件信息。
     */
    public void flushUpload() {
        // Runs on the same single thread as the init task and the setters, so an upload requested
        // after setter calls sees their writes.
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = AnsUtil.getAppContext();
                if (context != null) {
                    UploadManager.getInstance(context).upload();
                }
            }
        });
    }

    /**
     * 清除本地缓存的事件数据。
     */
    public void cleanStoredInfo() {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = AnsUtil.getAppContext();
                if (context != null) {
                    // Removes every stored event row; UserPolicy compares its count threshold with
                    // this table's row count, so the count trigger starts again from zero.
                    TableAllInfo.getInstance(context).deleteAll();
                }
            }
        });
    }

    public void refreshPageInfo() {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                Context context = AnsUtil.getAppContext();
                if (context != null) {
                    PageInfoHelper.getInstance().resetReferer();
                }
            }
        });
    }

    /**
     * 设置用户的标识身份，之后上传的事件都会携带此用户 ID。
     *
     * @param userId 用户 ID
     */
    public void setUserId(final String userId) {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = AnsUtil.getAppContext();
                if (context != null) {
                    // A null userId is stored as an empty string, overwriting any earlier id.
                    SharedUtil.putValue(context, AnsConstants.USER_ID, CommonUtils.toSafeString(userId));
                }
            }
        });
    }

    /**
     * @param n 间隔时间（秒）
     */
    public void setUserIntervalTime(final long n) {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = AnsUtil.getAppContext();
                if (context != null) {
                    // Values below 1 are ignored and the previous interval stays. The value is
                    // stored in milliseconds, so n = 30 stores 30000, which UserPolicy compares
                    // with elapsed milliseconds.
                    if (1 <= n) {
                        SharedUtil.putValue(context, AnsConstants.USER_INTERVAL_TIME, n * 1000);
                    }
                }
            }
        });
    }


    /**
     * @return 数据上限
     */
    public long getCacheMaxCount() {
        long temp = AnsRamControl.getInstance().getCacheMaxCount();
        // A stored value below 1 reads as the default of 10000 entries.
        if (temp < 1) {
            temp = AnsConstants.DEFAULT_CACHE_MAX_COUNT;
        }
        return temp;
    }

    /**
     * 设置缓存上限条目[100-10000]
     *
     * @param n 最大缓存条目
     */
    public void setCacheMaxCount(final long n) {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // Values outside 100–10000 are ignored without error; for example, 50 or 20000
                // leave the stored limit unchanged.
                if (n >= 100 && n <= 10000) {
                    AnsRamControl.getInstance().setCacheMaxCount(n);
                }
            }
        });
    }

    /**
     * @param n 间隔触发条目
     */
    public void setUserEventCount(final long n) {
        AThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                final Context context = AnsUtil.getAppContext();
                if (context != null) {
                    // Counts below 1 are ignored. UserPolicy allows an upload once the event table
                    // holds more rows than this count; with 20, the 21st stored event permits
                    // sending.
                    if (1 <= n) {
                        SharedUtil.putValue(context, AnsConstants.USER_EVENT_COUNT, n);
                    }
                }
            }
        });
    }

    /**
     * @return 网络类型限制
     */
    public int getNetworkType() {
        // Read synchronously on the caller's thread through the content provider; 0x000000FF is
        // returned when nothing is stored or the value cannot be parsed.
        return AnsRamControl.getInstance().getNetworkType();
    }

    /**
     * 设置网络类型限制规则。
     *
     * @param n 网络类型限制
     */
    public void setNetworkType(int n) {
         // Unlike the other setters, this writes at once on the caller's thread and has no range
         // check.
         AnsRamControl.getInstance().setNetworkType(n);
    }
}
