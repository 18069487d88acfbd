/*
 * Reads the user's upload thresholds from shared storage and supplies the send policy. A stored -1
 * marks an unset value and is reported as 0.
 */
package com.milalin.lib.ans.strategy;

import android.content.Context;

import com.milalin.lib.ans.utils.AnsConstants;
import com.milalin.lib.ans.utils.SharedUtil;

// 上报策略集中管理
public class PolicyManager {

    public static long getUserEventCount(Context context) {
        long temp = SharedUtil.getValue(context, AnsConstants.USER_EVENT_COUNT, -1L);
        // An unset count reads as 0, which makes UserPolicy allow sending whenever at least one
        // event is stored.
        if (temp != -1L) {
            return temp;
        }
        return 0;
    }

    public static long getUserIntervalTime(Context context) {
        long temp = SharedUtil.getValue(context, AnsConstants.USER_INTERVAL_TIME, -1L);
        if (temp != -1L) {
            return temp;
        }
        return 0;
    }

    /**
     * Returns a new UserPolicy on each call.
     */
    public static BaseSendStatus createPolicy(Context context) {
        return new UserPolicy();
    }
}
