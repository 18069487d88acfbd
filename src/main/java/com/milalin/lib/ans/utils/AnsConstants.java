/*
 * Holds the shared-storage and content-provider keys, default limits and timing values used across
 * the library. The first string keys equal the literal keys AgentProcess.start writes.
 */
package com.milalin.lib.ans.utils;

public class AnsConstants {

    public static final String SCENE_MARKER = "SCENE_MARKER";
    public static final String CLIENT_VERSION = "CLIENT_VERSION";
    public static final String PAGE_TYPE = "PAGE_TYPE";
    public static final String MACHINE_CODE = "MACHINE_CODE";
    public static final String APP_CHANNELS = "APP_CHANNELS";
    public static final String DEVICE_TYPE = "DEVICE_TYPE";

    // 唯一识别编码（用户ID）
    public static final String USER_ID = "USER_ID";
    // 上报地址
    public static final String UPLOAD_URL = "UPLOAD_URL";
    // 隐私状态
    public static final String PRIVACY_STATUS = "PRIVACY_STATUS";

    public static final String ANS_KEYSTONE = "ANS_KEYSTONE";

    public static final String SEND_DATA_THREAD_NAME = "send_data_thread";

    public static final String CODE_KEY = "code";

    /**
     * Default cache limit; it is also the upper bound AgentProcess.setCacheMaxCount accepts and
     * the value read when none is stored.
     */
    public static final long DEFAULT_CACHE_MAX_COUNT = 10000L;

    public static final int BATCH_SIZE = 10;

    // 默认间隔时间
    public static final long DEFAULT_INTERVAL_SECONDS = 10L;

    /**
     * Timeout in milliseconds, 30 seconds.
     */
    public static final int DEFAULT_TIMEOUT_MILLIS = 30 * 1000;

    public static final long MAX_RETRY_TIMES = 3;

    // 持久化数据 键
    public final static String UPLOAD_TIME = "uploadTime";

    public final static String FAILURE_COUNT = "failureCount";
    public final static String FAILURE_TIME = "failureTime";
    /*上次发送数据失败后推迟的时间*/
    public final static String FAIL_TRY_DELAY = "failTryDelay";
    public final static String FAIL_COUNT = "failCount";

    /**
     * 间隔事件触发条目
     */
    public final static String USER_EVENT_COUNT = "userEventCount";
    /**
     * 间隔时间
     */
    public final static String USER_INTERVAL_TIME = "userIntervalTime";


    /**
     * Row keys AnsRamControl writes and reads through the content provider rather than through
     * shared storage.
     */
    public static final String RAM_NETWORK_TYPE = "ram_net_work_type";

    public static final String RAM_CACHE_MAX_COUNT = "ram_cache_max_count";

}
