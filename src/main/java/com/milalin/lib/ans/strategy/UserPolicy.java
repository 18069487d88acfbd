/*
 * Allows an upload when stored events exceed the user's count threshold, or otherwise when the
 * interval has passed since the saved upload time; when neither holds, it asks UploadManager to
 * retry after the remaining time.
 */
package com.milalin.lib.ans.strategy;

import android.content.Context;

import com.milalin.lib.ans.database.TableAllInfo;
import com.milalin.lib.ans.network.UploadManager;
import com.milalin.lib.ans.utils.AnsConstants;
import com.milalin.lib.ans.utils.SharedUtil;

class UserPolicy extends BaseSendStatus {
    @Override
    public boolean canSend(Context context) {
        if (context == null) {
            return false;
        }
        final long eventCount = PolicyManager.getUserEventCount(context);
        if (eventCount < TableAllInfo.getInstance(context).getCount()) {
            return true;
        }
        final long time = SharedUtil.getValue(context, AnsConstants.UPLOAD_TIME, 0L);
        final long delay = PolicyManager.getUserIntervalTime(context);
        // abs keeps the elapsed time positive if the clock moved back. With no saved upload time
        // the base is 0, so the elapsed value is the whole epoch time and sending is allowed.
        final long useTime = Math.abs(System.currentTimeMillis() - time);
        boolean canSend = delay < useTime;
        if (!canSend) {
            // Here delay >= useTime, so the wait is never negative: a delay of 10000 ms with 4000
            // ms elapsed schedules a retry in 6000 ms.
            final long newDelay = delay - useTime;
            UploadManager.getInstance(context).uploadDelayed(newDelay);
        }
        return canSend;
    }
}
